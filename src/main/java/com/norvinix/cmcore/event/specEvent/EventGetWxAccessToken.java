/*
 * Exchanges a WeChat authorization code for an access token by putting the code into the request
 * URL. The token fields are then read from the top-level JSON object into a WxAccessToken.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.wechat.WxAccessToken;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取WeChat access token事件
 * 
 */
public class EventGetWxAccessToken extends BaseNetEvent {

	private String code;
	/**
	 * Null until parse runs. After that, every field is a string, and a key missing from the reply
	 * becomes an empty string rather than null.
	 */
	public WxAccessToken result;
	private static final String TAG = EventGetWxAccessToken.class
			.getSimpleName();

	/**
	 * @param code
	 *            要传递给服务器获取Token 的WeChat Code值
	 */
	public EventGetWxAccessToken(String code) {

		super(40, null);

		this.code = code;
		
		this.setFromPlatform(true);

	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getWxAccessTokenUrl(code);
	}

	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);

		// 响应中含有令牌，不记录原文
		Logger.debug(TAG, "data received");

		JSONObject jObj = new JSONObject(netReq.body);
		this.result = new WxAccessToken();

		result.accessToken = jObj.optString("access_token");
		// The lifetime is kept as the raw string from "expire_in" and is not parsed into a number.
		result.expireIn = jObj.optString("expire_in");
		result.refreshToken = jObj.optString("refresh_token");
		result.openId = jObj.optString("openid");
		result.scope = jObj.optString("scope");
		result.unionId = jObj.optString("unionid");

	}
}
