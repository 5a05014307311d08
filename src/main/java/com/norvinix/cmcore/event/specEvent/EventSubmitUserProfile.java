/*
 * Posts the user's profile to ApiUrls.userProfileUrl as a UTF-8 form body: real name, gender,
 * phone, email and address, with the session's user id, each value logged first. On a reply code
 * other than 1, the parsed body goes to NetErrorHandler.handleFailure; code 1 needs no further
 * handling here.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSubmitUserProfile extends BaseNetEvent {
	
	private static final String TAG = EventSubmitUserProfile.class.getSimpleName();
    private UserProfile profile;

	public EventSubmitUserProfile(UserProfile profile,
			EventCallback callback) {
		// The given callback is handed to the base class unchanged.
		super(1376, callback);
		this.profile = profile;
		this.setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// Each value is logged before the form is built; appending "" makes a null field log
			// as "null", while the form values below pass the fields as they are.
			Logger.log(TAG, "userId=" + UserSession.getInstance().userId + "");
			Logger.log(TAG, "realname=" + profile.name + "");
			Logger.log(TAG, "gender=" + profile.gender + "");
			Logger.log(TAG, "cell=" + profile.phone + "");
			Logger.log(TAG, "email=" + profile.email + "");
			Logger.log(TAG, "address=" + profile.address + "");
            
            params.add(new BasicNameValuePair("userid", UserSession.getInstance().userId + ""));
            params.add(new BasicNameValuePair("realname", profile.name));
            params.add(new BasicNameValuePair("gender", profile.gender));
            params.add(new BasicNameValuePair("cell", profile.phone));
            params.add(new BasicNameValuePair("email", profile.email));
            params.add(new BasicNameValuePair("address", profile.address));
            
            postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postEntity;
    }

	@Override
    public String getReqUrlComplete() {
		return ApiUrls.userProfileUrl();
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		// The body is parsed before the code check, so a non-JSON body throws JSONException for
		// any code.
		JSONObject jobj = new JSONObject(rsp.body);
		
		if (rsp.code != 1) {
			NetErrorHandler.handleFailure(jobj, this);
			return;
		}
	}

}
