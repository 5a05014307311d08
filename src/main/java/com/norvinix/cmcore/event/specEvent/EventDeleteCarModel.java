/*
 * Deletes a stored car by POSTing the current user id and the car's int id as the form fields
 * userid and id, under the EVENT_TYPE_DELETE_CAR_STORE_INFO type code.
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
 * 删除汽车
 */
public class EventDeleteCarModel extends BaseNetEvent
{

	private int id;

	public EventDeleteCarModel(int id)
	{
		super(EVENT_TYPE_DELETE_CAR_STORE_INFO, null);
		this.id = id;
		setReqByPost(true);
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getDeleteCarModelUrl();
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
			param.add(new BasicNameValuePair("userid", "" + UserSession.getInstance().userId));
			// Both ints are sent as decimal text, so id 12 becomes "12"; userId is read from
			// UserSession when the body is built.
			param.add(new BasicNameValuePair("id", "" + id));
			entity = new UrlEncodedFormEntity(param, "UTF-8");
			// Logged only after the entity is built, so nothing is logged if the encoding step
			// throws.
			Logger.log("EventDeleteCarModel  userId = ", UserSession.getInstance().userId + " ，id = " + id);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return entity;
	}
}
