/*
 * Posts a rating for one order (order id, score and message) as a UTF-8 form body to
 * ApiUrls.orderRatingUrl. A reply with code 2 is routed to NetErrorHandler.handleFailure; other
 * codes are left to the base class parse.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSubmitOrderRating extends BaseNetEvent {

	private String orderId;
	private int score;
	private String message;
	
	public EventSubmitOrderRating(String orderId, int score, String message, EventCallback callback) {
		super(EVENT_TYPE_ORDER_SUBMIT, callback);
		this.orderId = orderId;
		this.score = score;
		this.message = message;
		this.setReqByPost(true);
	}

	@Override
	public HttpEntity getPostEntity() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Appending "" makes a null orderId or message go out as the text "null" instead of
		// failing; a score of 5 is sent as "5".
		params.add(new BasicNameValuePair("orderid", orderId + ""));
		params.add(new BasicNameValuePair("score", score + ""));
		params.add(new BasicNameValuePair("message", message + ""));
		
		UrlEncodedFormEntity postEntity = null;
		try {
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return postEntity;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.orderRatingUrl();
	}
	
	/**
	 * Reports POST unconditionally, independent of the flag set in the constructor.
	 */
	@Override
	public boolean isReqByPost() {
		return true;
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		
		// Only code 2 is treated as failure here, and the body is parsed only in that case, so
		// replies with other codes need not be JSON.
		if (rsp.code == 2) {
			JSONObject jobj = new JSONObject(rsp.body);
			NetErrorHandler.handleFailure(jobj, this);
			return;
		}
	}
}
