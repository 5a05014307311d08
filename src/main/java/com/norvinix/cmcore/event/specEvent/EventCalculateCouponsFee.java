/*
 * Asks the server for the fee of a number of items under a coupon condition, both sent in the URL,
 * and stores the integer result in calculateFee.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCalculateCouponsFee extends BaseNetEvent
{
	private int  number;
	private String couponCond;
	public int calculateFee;
	
	public EventCalculateCouponsFee(int number, String couponCond)
	{
		super(EVENT_CALCULATE_COUPONS_FEE, null);
		this.number = number;
		// A literal + in a URL query reads as a space, so it is escaped: "A+B" becomes "A%2BB". A
		// null condition throws here.
		this.couponCond = couponCond.replaceAll("\\+", "%2B");
	}
	
	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getCalculateCouponsFeeUrl(number, couponCond);
	}
	
	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
		Logger.log(getClass().getSimpleName(), resPacket.data);
		JSONObject jsonObj = new JSONObject(resPacket.data);
		calculateFee = jsonObj.optInt("result");
	}

}
