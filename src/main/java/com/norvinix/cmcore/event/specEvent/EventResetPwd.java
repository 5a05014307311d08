/*
 * Builds a password-change request: the constructor stores the old, new and repeated new password
 * and switches the event to POST. getPostEntity turns them, plus the session's user id, into a
 * UTF-8 form body, and getReqUrlComplete supplies the target URL. Response handling is left to the
 * base class parse.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;

public class EventResetPwd extends BaseNetEvent {

	private static final String TAG = "EventResetPwd";
	private String oldPwd;
	private String newPwd; // 新密码
	private String reNewPwd; // 确认新密码

	public EventResetPwd(String oldPwd, String newPwd, String reNewPwd) {
		// The callback is null, so no per-event callback is attached.
		super(81, null);
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		this.reNewPwd = reNewPwd;
		this.setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// userId is read from the UserSession singleton when the body is built, not when the
			// event is created; appending "" turns it into a string whatever its type.
			params.add(new BasicNameValuePair("userid", UserSession
					.getInstance().userId + ""));
			params.add(new BasicNameValuePair("password", oldPwd));
			params.add(new BasicNameValuePair("newpassword", newPwd));
			params.add(new BasicNameValuePair("repassword", reNewPwd));
			Logger.log(TAG, "userid=" + UserSession.getInstance().userId);
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.resetPwdUrl();
	}

	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
	}
}
