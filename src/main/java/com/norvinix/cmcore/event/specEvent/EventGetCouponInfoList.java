/*
 * Fetches coupon details and fills a list owned by the event with CouponInfo objects, one per
 * entry of the "result" array, copying each field by name with type conversions. The list is
 * created once in the constructor and cleared just before refilling, so getCouponInfoList returns
 * the same instance across parses.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.CouponInfo;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetCouponInfoList extends BaseNetEvent
{
	private List couponInfoList;
	
	public EventGetCouponInfoList()
	{
		super(67, null);

		// The initial capacity of 20 only sizes the backing array; the list grows beyond it as
		// needed.
		couponInfoList = new ArrayList(20);
	}
	
	
	
	public List getCouponInfoList() {
		return couponInfoList;
	}
	

	@Override
	protected void parse(NetResponse netData) throws JSONException
	{
		super.parse(netData);

		Logger.d("EventGetCouponInfoList",netData.body);
		
		if(netData.body!=null)
		{
			JSONObject jo = new JSONObject(netData.body);
			// getJSONArray throws when "result" is absent; since clear runs only after this
			// succeeds, a failed parse keeps the previous entries.
			JSONArray temp = jo.getJSONArray("result");
			
			if(temp!=null)
			{
				couponInfoList.clear();
				for(int i=0;i<temp.length();i++)
				{
					JSONObject couponJo = temp.getJSONObject(i);
					CouponInfo couponInfo = new CouponInfo();
					couponInfo.setId(couponJo.optString("id"));
					couponInfo.setName(couponJo.optString("name"));
					couponInfo.setNumber(couponJo.optString("number"));
					couponInfo.setIfCount(couponJo.optString("if_count"));
					couponInfo.setCount(couponJo.optString("count"));
					couponInfo.setUsed(couponJo.optInt("used"));
					couponInfo.setObjectType(couponJo.optInt("object_type"));
					couponInfo.setCouponType(couponJo.optInt("coupon_type"));
					couponInfo.setCouponCond(couponJo.optInt("coupon_cond"));
					couponInfo.setPrice(couponJo.optString("price"));
					couponInfo.setFee(couponJo.optString("fee"));
					// endtime is read as a double and truncated to long, e.g. 1.5E9 becomes
					// 1500000000; a missing value gives NaN, which the cast turns into 0.
					couponInfo.setEndTime((long)couponJo.optDouble("endtime"));
					couponInfo.setStatus(couponJo.optInt("status"));
					couponInfo.setCkUserCoupon(couponJo.optInt("ck_user_coupon"));
					couponInfo.setRefer(couponJo.optInt("refer"));
					// The float condition and return parameters are NaN when absent, since
					// optDouble defaults to NaN.
					couponInfo.setCondParam1((float)couponJo.optDouble("cond_param_1"));
					couponInfo.setReturnParam1((float)couponJo.optDouble("return_param_1"));
					couponInfo.setReturnParam2((float)couponJo.optDouble("return_param_2"));
					couponInfo.setReturnParam3((float)couponJo.optDouble("return_param_3"));
					couponInfo.setCouponCondReturn(couponJo.optString("coupon_cond_return"));
					couponInfoList.add(couponInfo);
				}
			}
		}
		
		
		
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.couponInfoListUrl();
	}

}
