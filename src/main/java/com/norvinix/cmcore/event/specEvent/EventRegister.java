package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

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
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getRegisterUrl(cell, password, authCode);
	}
	
	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
		Logger.debug(getClass().getSimpleName(), " ，注册返回："+netReq.body);

		JSONObject jObj = new JSONObject(netReq.body);

		UserSession session = UserSession.getInstance();
		// Success is judged by whether "result" is present, not by the response code. A "result"
		// holding null still passes has() and then makes getJSONObject throw.
		if (jObj.has("result")) {

			JSONObject newUser = jObj.getJSONObject("result");

			// Only the name, phone and id are stored. isLogin is not set here.
			session.userName = newUser.optString("username");
			session.phone = newUser.optString("cell");
			session.userId = newUser.optInt("id");
		} else {
			NetErrorHandler.handleFailure(jObj, this);
		}
	}
}
