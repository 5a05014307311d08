/*
 * Logs in with a mobile number and an auth code sent in the request URL, and on success fills
 * UserSession from the response. parse logs the body; on code 1 it marks the session logged in,
 * copies id and username into it and builds a LoginUser from the result object. Other codes go to
 * NetErrorHandler.handleFailure.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.entity.LoginUser;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAuthLogin extends BaseNetEvent
{
	public EventAuthLogin(String mobile , String authcode ,  EventCallback eventCallback)
	{
		super(EVENT_TYPE_LOGIN, eventCallback);
		cell = mobile;
	    authCode = authcode;
	}
	
	private String cell;
	private String authCode;

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getAuthLoginUrl(cell ,authCode);
	}

	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		Logger.log(getClass().getSimpleName(), "" + " ，登录返回：" + resPacket.data);
		JSONObject jsonObj = new JSONObject(resPacket.data);

		// The session is changed only on code 1; any other code passes the parsed body to
		// NetErrorHandler.handleFailure.
		if (resPacket.code == 1)
		{
			final UserSession currentUser = UserSession.getInstance();
			currentUser.isLogin = true;
			
			// getJSONObject throws JSONException when result is absent, which stops onResPacket
			// before any callback.
			JSONObject jsonUserOBJ = jsonObj.getJSONObject("result");
			
			// The id is read twice, as an int here and as a string for LoginUser; the base class
			// turns a null id into an empty string, so optInt gives 0 for it.
			currentUser.userId = jsonUserOBJ.optInt("id");
			currentUser.userName = jsonUserOBJ.optString("username");
			
			LoginUser loginUser = new LoginUser();
			
			loginUser.id = jsonUserOBJ.optString("id");
			loginUser.userName = jsonUserOBJ.optString("username");
			loginUser.address = jsonUserOBJ.optString("address");
			loginUser.salt = jsonUserOBJ.optString("salt");
			loginUser.balance = jsonUserOBJ.optString("balance");
			loginUser.email = jsonUserOBJ.optString("email");
			loginUser.phone = jsonUserOBJ.optString("cell");
			loginUser.markName = jsonUserOBJ.optString("markname");
			loginUser.name = jsonUserOBJ.optString("realname");
			loginUser.coins =  jsonUserOBJ.optString("ub");
			loginUser.licence = jsonUserOBJ.optString("licence");
			
			currentUser.setLoginUser(loginUser);
		} else
		{
			NetErrorHandler.handleFailure(jsonObj, this);
		}
	}

}
