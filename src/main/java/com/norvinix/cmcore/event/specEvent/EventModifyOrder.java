/*
 * Submits changes to an existing order as a URL-encoded form POST. The constructor keeps the
 * ModifyOrderRequest and switches the event to POST, and getPostEntity builds the form from that
 * request. parse leaves everything to the base class, so no result data is extracted here. The
 * order's typeCode decides which location fields are sent.
 */
package com.norvinix.cmcore.event.specEvent;

import android.util.Log;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.order.ModifyOrderRequest;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 提交修改订单事件
 * 
 */
public class EventModifyOrder extends BaseNetEvent {

	private static final String TAG = EventModifyOrder.class.getSimpleName();

	private ModifyOrderRequest orderItemResult;

	/**
	 * 提交改单请求
	 * 
	 * @param orderItemResult
	 * @param callback
	 */
	public EventModifyOrder(ModifyOrderRequest orderItemResult,
			EventCallback callback) {
		super(EVENT_TYPE_ORDER_MODIFY, callback);

		this.orderItemResult = orderItemResult;

		setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		UrlEncodedFormEntity entity = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderid",
					orderItemResult.orderId));
			params.add(new BasicNameValuePair("realname",
					orderItemResult.realName));
			params.add(new BasicNameValuePair("cell",
					orderItemResult.cell));

			Log.d(TAG, "orderid=" + orderItemResult.orderId);

			// typeCode must be non-null, because equals is called on it. "SHOP" sends the shop id
			// and name, any other value sends the address instead, and both branches send date and
			// hour.
			if (orderItemResult.typeCode.equals("SHOP")) {
				// Concatenating with "" turns numbers into their decimal text, for example shopId
				// 12 becomes "12", and turns a null field into the text "null".
				params.add(new BasicNameValuePair("shopid", ""
						+ orderItemResult.shopId));
				params.add(new BasicNameValuePair("shop",
						"" + orderItemResult.shop));
				params.add(new BasicNameValuePair("date", ""
						+ orderItemResult.date));
				params.add(new BasicNameValuePair("hour", ""
						+ orderItemResult.hour));
			} else {
				params.add(new BasicNameValuePair("address", ""
						+ orderItemResult.address));
				params.add(new BasicNameValuePair("date", ""
						+ orderItemResult.date));
				params.add(new BasicNameValuePair("hour", ""
						+ orderItemResult.hour));
			}
			params.add(new BasicNameValuePair("fromApp",
					"fromApp"));
			// UTF-8 is a charset every Java platform must support. The catch branch, which returns
			// a null entity, is reached only if it were refused.
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return entity;
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getModifyOrderUrl();
	}

	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);
	}

}
