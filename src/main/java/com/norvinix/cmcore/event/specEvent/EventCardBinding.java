/*
 * Binds an oil card number to the current user by POSTing the form fields userid and oilcard; the
 * outcome shows only in state.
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

public class EventCardBinding extends BaseNetEvent
{
	private static final String TAG = "EventCardBinding";
	private String cardNum;

	public EventCardBinding(String cardNum)
	{
		super(EVENT_TYPE_CARD_BINDING, null);
		this.cardNum = cardNum;
		setReqByPost(true);
	}

	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getCardBindingUrl();
	}

	@Override
	public HttpEntity getPostEntity()
	{
		UrlEncodedFormEntity entity = null;

		try
		{
			List param = new ArrayList();
			// The user id is read from UserSession when the body is built, not when the event is
			// created, so a change of user in between is picked up.
			param.add(new BasicNameValuePair("userid", "" + UserSession.getInstance().userId));
			param.add(new BasicNameValuePair("oilcard", cardNum));
			Logger.log(TAG , "userid=" + UserSession.getInstance().userId);
			Logger.log(TAG , "oilcard=" + cardNum);
			// UTF-8 is a required Java charset, so the null return from the catch is not expected
			// in practice.
			entity = new UrlEncodedFormEntity(param, "UTF-8");

		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		return entity;
	}
}
