/*
 * Posts a JSON request string as the form field requestParams and reads back a list of CouponPrice
 * entries. parse replaces the list contents with one CouponPrice per element of the result array,
 * so getPriceList returns the same list object, refilled after each response.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.CouponPrice;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCalculateProductPrice extends BaseNetEvent
{
	private List priceList;
	private String requestParamsJson;

	public EventCalculateProductPrice(String jsonClass)
	{
		super(EVENT_CALCULATE_PRODUCT_PRICE, null);
		this.requestParamsJson = jsonClass;	   
		priceList = new ArrayList<CouponPrice>(20);
		setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity()
	{
		UrlEncodedFormEntity entity = null;
		
		try {
			List param = new ArrayList();
			param.add(new BasicNameValuePair("requestParams", requestParamsJson));
			// UTF-8 is a charset every Java runtime must support, so the catch below is not
			// reached in practice.
			entity = new UrlEncodedFormEntity(param, "UTF-8");
			
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return entity;
	}

	public List getPriceList()
	{
		return priceList;
	}

	@Override
	public String getReqUrlComplete()
	{
		return ApiUrls.getCalculateProductPriceUrl();
	}

	@Override
	protected void parse(NetResponse resPacket) throws JSONException
	{
		super.parse(resPacket);
		Logger.log("EventCalculateProductPrice" , resPacket.data);
		if (resPacket.data != null)
		{
			JSONObject jsObj = new JSONObject(resPacket.data);
			JSONArray jsArray = jsObj.getJSONArray("result");
			if (jsArray != null)
			{
				// Cleared before filling so that a second response does not append to the first.
				priceList.clear();
				for (int i = 0; i < jsArray.length(); i++)
				{
					JSONObject detailObj = jsArray.getJSONObject(i);
					CouponPrice price = new CouponPrice();
					price.setCouponCond(detailObj.optString("coupon_cond"));
					// The condition parameter may carry a fraction, so it is read as a double
					// before it is narrowed to float.
					price.setCouponCondParam((float) detailObj.optDouble("coupon_cond_param", 0));
					price.setCouponType(detailObj.optInt("coupon_type"));
					// optDouble without a fallback returns NaN when fee is missing or not a
					// number, including a null the base class turned into an empty string.
					price.setFee((float) detailObj.optDouble("fee"));
					price.setItemId(detailObj.optInt("item_id"));
					priceList.add(price);
				}
			}
		}
	}
}
