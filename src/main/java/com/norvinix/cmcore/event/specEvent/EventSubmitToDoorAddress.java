/*
 * Posts the user's door-service contact details as a UTF-8 form body: name, phone, licence and
 * address from the given UserProfile, plus the session's user id. Any reply lacking a "result" key
 * is treated as a failure.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserProfile;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSubmitToDoorAddress extends BaseNetEvent {

	private UserProfile profile;

	public EventSubmitToDoorAddress(UserProfile profile, EventCallback callback) {
		super(25, callback);
		this.profile = profile;
		this.setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", UserSession.getInstance().userId + ""));
			// profile is dereferenced while building the body, so the constructor must receive a
			// non-null UserProfile.
			params.add(new BasicNameValuePair("name", profile.name));
			params.add(new BasicNameValuePair("tel", profile.phone));
			params.add(new BasicNameValuePair("license", profile.licence));
			params.add(new BasicNameValuePair("address", profile.address));
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.toDoorAddressUrl();
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		JSONObject jobj = new JSONObject(rsp.body);
		
		// Success is judged by the presence of "result", not by rsp.code, so a reply with any code
		// passes if it carries that key.
		if (!jobj.has("result")) {
			NetErrorHandler.handleFailure(jobj, this);
		}
	}
}
