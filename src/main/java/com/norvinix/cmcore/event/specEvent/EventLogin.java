/*
 * Builds a login request that posts the account and password as a UTF-8 form to the login URL, and
 * turns the reply into user session state. getPostEntity and getReqUrlComplete supply the request,
 * and parse handles the response. When the code is 1, parse fills the session's id and name from
 * the "result" object and stores a LoginUser built from it in the session; otherwise the parsed
 * JSON goes to NetErrorHandler.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.entity.LoginUser;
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

public class EventLogin extends BaseNetEvent {

	private String account;
	private String password;

	public EventLogin(String account, String password, EventCallback callback) {
		super(1, callback);

		this.account = account;
		this.password = password;
		// The password goes in a POST form, never in the URL.
		setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("username", account));
			params.add(new BasicNameValuePair("password", password));
			// Fields are URL-encoded as UTF-8 so non-ASCII values survive; if that charset is
			// refused, the method returns null.
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getLoginUrl();
	}
	


	@Override
	protected void parse(NetResponse netReq) throws JSONException {

		Logger.debug(getClass().getSimpleName(), " ，登录返回："+netReq.body);
		// The body is parsed before the code check so the failure branch can hand the JSON to
		// NetErrorHandler; a body that is not JSON throws JSONException out of parse.
		JSONObject jObj = new JSONObject(netReq.body);

		// Success is decided by the response code, not by anything in the JSON body.
		if (netReq.code == 1) {
			UserSession session = UserSession.getInstance();
			session.isLogin = true;

			// 更新当前用户身份信息
			JSONObject userItem = jObj.getJSONObject("result");
			// optInt gives 0 and optString gives "" for absent fields, so a partial result keeps
			// defaults instead of failing; "id" is read as an int here and as a string for
			// LoginUser.
			session.userId = userItem.optInt("id");
			session.userName = userItem.optString("username");

			LoginUser user = new LoginUser();
			user.id = userItem.optString("id");
			user.userName = userItem.optString("username");
			user.address = userItem.optString("address");
			user.salt = userItem.optString("salt");
			user.balance = userItem.optString("balance");
			user.email = userItem.optString("email");
			user.phone = userItem.optString("cell");
			user.markName = userItem.optString("markname");
			user.name = userItem.optString("realname");
			user.coins = userItem.optString("ub");
			user.licence = userItem.optString("licence");

			session.setLoginUser(user);

		} else {
			NetErrorHandler.handleFailure(jObj, this);
		}
	}
}
