/*
 * Makes a car the user's default by POSTing the current user id and the car id as the form fields
 * userid and id; parse only logs the raw response body.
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

/**
 * 设置默认汽车
 */
public class EventChangeDefAuto extends BaseNetEvent
{
	private static final String TAG = EventChangeDefAuto.class.getSimpleName();
	private String autoId;

	public EventChangeDefAuto(String autoId)
	{
		super(EVENT_TYPE_CHANGE_DEF_AUTO, null);
		this.autoId = autoId;
		// isReqByPost defaults to false in the base class; this sets it so the event reports
		// itself as a POST.
		setReqByPost(true);
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getChangeDefAutoUrl();
	}

	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
		Logger.log(TAG, "data=" + resPacket.data);
	}

	@Override
	public HttpEntity getPostEntity()
	{
		UrlEncodedFormEntity entity = null;

		try
		{
			List param = new ArrayList();
			// userId is read from UserSession when the body is built and turned into text by
			// concatenation, so 8 becomes "8".
			param.add(new BasicNameValuePair("userid", "" + UserSession.getInstance().userId));
			param.add(new BasicNameValuePair("id", autoId));
			Logger.log(TAG, "userid=" + UserSession.getInstance().userId);
			Logger.log(TAG, "autoId=" + autoId);
			entity = new UrlEncodedFormEntity(param, "UTF-8");

		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return entity;
	}
}
