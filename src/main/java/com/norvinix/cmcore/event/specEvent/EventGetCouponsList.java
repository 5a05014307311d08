/*
 * Fetches a coupon list and exposes it through getCouponsList as Coupon objects built from the
 * "result" array.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.Coupon;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetCouponsList extends BaseNetEvent
{
	
	/**
	 * Stays null until a parse finds a "result" array; each such parse assigns a new list rather
	 * than clearing the old one.
	 */
	private List couponsList;
	
	public EventGetCouponsList() {
		super(57, null);
	}
	
	public List getCouponsList() {
		return couponsList;
	}

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		Logger.d(getClass().getSimpleName(), netData.body);

		JSONObject jo = new JSONObject(netData.body);
		// optJSONArray returns null for a missing or non-array "result", in which case the
		// previous list, or null, is kept.
		JSONArray ja = jo.optJSONArray("result");
		if(ja != null) {
			couponsList = new ArrayList();
			for(int i = 0; i < ja.length(); i++) {
				JSONObject item = ja.getJSONObject(i);
				Coupon coupon = new Coupon();
				coupon.setId(item.optString("id"));
				coupon.setCouponId(item.optString("coupon_id"));
				coupon.setNumber(item.optString("number"));
				coupon.setFee(item.optString("fee"));
				coupon.setName(item.optString("name"));
				coupon.setCouponCondReturn(item.optString("coupon_cond_return"));

				couponsList.add(coupon);
			}
		}
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.couponsListUrl();
	}

}
