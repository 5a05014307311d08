/*
 * Makes an address the user's default by POSTing the current user id and the address id as the
 * form fields userid and id, URL-encoded in UTF-8; parse adds nothing to the base handling.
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
import org.json.JSONException;

public class EventChangeDefAddress extends BaseNetEvent
{
	private static final String TAG = EventChangeDefAddress.class.getSimpleName();
	private String addressId;
	
	public EventChangeDefAddress(String addressId)
	{
		super(EVENT_TYPE_CHANGE_DEF_ADDRESS, null);
		this.addressId = addressId;
		// isReqByPost is false by default in the base class, so this call is what marks the event
		// as a POST request.
		setReqByPost(true);
	}
	
	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getChangeDefAddressUrl();
	}
	
	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
	}
	
	@Override
	public HttpEntity getPostEntity()
	{
		UrlEncodedFormEntity entity = null;

		try
		{
			List param = new ArrayList();
			// The id is taken from UserSession each time the body is built and converted by string
			// concatenation, so userId 15 is sent as "15".
			param.add(new BasicNameValuePair("userid", "" + UserSession.getInstance().userId));
			param.add(new BasicNameValuePair("id", addressId));
			Logger.log(TAG , "userid=" + UserSession.getInstance().userId);
			Logger.log(TAG , "autoId=" + addressId);
			entity = new UrlEncodedFormEntity(param, "UTF-8");

		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return entity;
	}
}
