/*
 * Builds a registration request that posts a phone number, password and auth code as a UTF-8 form
 * to the register URL, and parses the reply into the user session. Unlike login, parse first runs
 * the base class parse. It then treats a "result" object in the body as success and copies its
 * name, phone and id into the session; without one, the JSON goes to NetErrorHandler.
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
import org.json.JSONObject;

public class EventRegister extends BaseNetEvent {

	private String cell;
	private String password;
	private String authCode;

	public EventRegister(String cell, String password, String authCode) {
		super(2, null);

		this.cell = cell;
		this.password = password;
		this.authCode = authCode;
		// The password goes in a POST form, never in the URL.
		setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("cell", cell));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("authcode", authCode));
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getRegisterUrl();
	}
	
	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
		Logger.debug(getClass().getSimpleName(), " ，注册返回："+netReq.body);

		JSONObject jObj = new JSONObject(netReq.body);

		UserSession session = UserSession.getInstance();
		// Success is judged by whether "result" is present, not by netReq.code.
		if (jObj.has("result")) {

			JSONObject newUser = jObj.getJSONObject("result");

			session.userName = newUser.optString("username");
			session.phone = newUser.optString("cell");
			// Absent fields fall back to "" or 0, and isLogin and the stored LoginUser are not
			// touched here.
			session.userId = newUser.optInt("id");
		} else {
			NetErrorHandler.handleFailure(jObj, this);
		}
	}
}
