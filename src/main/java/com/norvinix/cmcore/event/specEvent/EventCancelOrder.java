/*
 * Cancels an order by sending its id, a type and a reason in the request URL; the outcome shows
 * only in state, since no callback is set.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;

import org.json.JSONException;

public class EventCancelOrder extends BaseNetEvent
{

	private String orderId;
	/**
	 * Hides the inherited int type, so type inside this class means this string.
	 */
	private String type;
	private String reason;
	
	public EventCancelOrder(String orderId, String type ,String reason)
	{
		super(EVENT_TYPE_CANCEL_ORDER, null);
		this.reason = reason;
		this.orderId = orderId;
		this.type = type;
		
	}
	
	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getCancelOrderUrl(orderId, type, reason);
	}

}
