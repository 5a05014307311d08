/*
 * Resets a forgotten password by sending the phone number, new password and auth code as a UTF-8
 * form, and on a successful reply refreshes the shared UserSession with the account's name, phone
 * and id.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class EventFindPwd extends BaseNetEvent
{
	private String phone;
	private String authCode;
	private String newPwd;
	
	
	/**
	 * Argument order is phone, new password, auth code, which differs from the field order and
	 * from the form order (cell, password, authcode), so callers must follow the constructor.
	 */
	public EventFindPwd(String phone, String newPwd, String authCode)
	{
		super(16, null);
		
		this.phone = phone;
		this.authCode = authCode;
		this.newPwd = newPwd;
		// The new password goes in a POST form, never in the URL.
		setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity()
	{
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("cell", phone));
			params.add(new BasicNameValuePair("password", newPwd));
			params.add(new BasicNameValuePair("authcode", authCode));
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);
		// The JSONObject constructor throws JSONException on a non-JSON body, which leaves parse
		// before the session is touched.
		JSONObject jo=new JSONObject(netData.body);
		UserSession session = UserSession.getInstance();
		// Only a response with a "result" object updates the session; any other body goes to
		// NetErrorHandler.handleFailure.
		if(jo.has("result"))
        {
        	// getJSONObject throws if "result" exists but is not an object; the optX reads below
        	// give empty strings or 0 for missing fields and still overwrite the session values.
        	JSONObject temp=jo.getJSONObject("result");
        	session.userName = temp.optString("username");
        	session.phone = temp.optString("cell");
        	session.userId = temp.optInt("id");
        }
        else
        {
            NetErrorHandler.handleFailure(jo, this);
        }
		
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.findPwdUrl();
	}

}
