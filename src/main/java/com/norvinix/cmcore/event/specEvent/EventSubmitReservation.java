/*
 * Submits a service reservation. getPostEntity flattens the OrderReservation into a UTF-8 form
 * body, together with the session's user id and mileage, an optional coupon or coin discount, an
 * optional invoice, and each reserved item. parse does not call super.parse: on code 1 it sets
 * errorCode to SUCCESS and reads orderId from the reply's "result" object; otherwise it hands the
 * body to NetErrorHandler.handleFailure. Callers read the public orderId and errorCode fields
 * after the response is parsed.
 */
package com.norvinix.cmcore.event.specEvent;

import android.text.TextUtils;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OrderReservation;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSubmitReservation extends BaseNetEvent {
	
	/**
	 * Value stored in errorCode when the reply code is 1.
	 */
	public static final int SUCCESS = 0;
	
	private OrderReservation info;
	public String orderId;
	/**
	 * This class assigns errorCode only on the success path.
	 */
	public int errorCode;

	public EventSubmitReservation(OrderReservation reserv) {
		super(33, null);
		this.info = reserv;
		this.setReqByPost(true);
	}
	
	@Override
	public HttpEntity getPostEntity() {
		HttpEntity postEntity = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", UserSession.getInstance().userId + ""));
			
			// 优惠券
			if (info.couponType == 1) {
				// At most one discount field is sent: coupons for couponType 1, u_coins for
				// couponType 2, and neither for any other value.
				params.add(new BasicNameValuePair("coupons", info.coupons));
			}
			else if (info.couponType == 2) {
				params.add(new BasicNameValuePair("u_coins", info.uCoins + ""));
			}
			
			InvoiceInfo invoice = info.invoice;
			if (invoice != null) {
				// A non-null invoice adds invoice=1 plus the type, title and receiver fields. The
				// five company and bank fields below are sent only when non-empty, since
				// TextUtils.isEmpty treats null and "" alike.
				params.add(new BasicNameValuePair("invoice", "1"));
				params.add(new BasicNameValuePair("invoice_type", invoice.getType() + ""));
				params.add(new BasicNameValuePair("invoice_title", invoice.getTitle()));
				params.add(new BasicNameValuePair("receive_name", invoice.getReceiveName()));
				params.add(new BasicNameValuePair("receive_cell", invoice.getReceiveCell()));
				params.add(new BasicNameValuePair("receive_address", invoice.getReceiveAddress()));
				
				if (!TextUtils.isEmpty(invoice.getTaxNo())) {
					params.add(new BasicNameValuePair("tax_no", invoice.getTaxNo()));
				}
				if (!TextUtils.isEmpty(invoice.getBank())) {
					params.add(new BasicNameValuePair("bank", invoice.getBank()));
				}
				if (!TextUtils.isEmpty(invoice.getBankAcc())) {
					params.add(new BasicNameValuePair("bank_acc", invoice.getBankAcc()));
				}
				if (!TextUtils.isEmpty(invoice.getCompanyCell())) {
					params.add(new BasicNameValuePair("company_cell", invoice.getCompanyCell()));
				}
				if (!TextUtils.isEmpty(invoice.getCompanyAddress())) {
					params.add(new BasicNameValuePair("company_address", invoice.getCompanyAddress()));
				}
			}
			
			params.add(new BasicNameValuePair("realname", info.realname));
			params.add(new BasicNameValuePair("cell", info.cell));
			params.add(new BasicNameValuePair("type", info.type + ""));
			
			// type 0 sends the shop id and shop name; every other type sends an address and
			// freight instead.
			if (info.type == 0) {
				params.add(new BasicNameValuePair("shopid", info.shopId + ""));
				params.add(new BasicNameValuePair("shop", info.shop + ""));
			} else {
				params.add(new BasicNameValuePair("address", info.address + ""));
				params.add(new BasicNameValuePair("freight", info.freight + ""));
			}
			params.add(new BasicNameValuePair("date", info.date + ""));
			params.add(new BasicNameValuePair("hour", info.hour + ""));
			
			params.add(new BasicNameValuePair("autoid", info.autoId + ""));
			params.add(new BasicNameValuePair("auto", info.auto + ""));
			
			// Mileage comes from the UserSession singleton, not from the reservation object.
			params.add(new BasicNameValuePair("kilo", UserSession.getInstance().mileage));
			params.add(new BasicNameValuePair("licence", info.licence));
			params.add(new BasicNameValuePair("memo", info.memo));
			
			// Each item adds eight fields keyed by its itemId in brackets; for example, itemId 7
			// gives item[7]=1, title[7], productid[7] and so on. Two items with the same itemId
			// produce repeated keys.
			for (int i = 0; i < info.items.size(); ++i) {
				params.add(new BasicNameValuePair("item[" + info.items.get(i).itemId + "]", "1"));
				params.add(new BasicNameValuePair("title[" + info.items.get(i).itemId + "]", info.items.get(i).title));
				
				params.add(new BasicNameValuePair("productid[" + info.items.get(i).itemId + "]", info.items.get(i).productId + ""));
				params.add(new BasicNameValuePair("product[" + info.items.get(i).itemId + "]", info.items.get(i).product));
				params.add(new BasicNameValuePair("number[" + info.items.get(i).itemId + "]", info.items.get(i).number + ""));
				params.add(new BasicNameValuePair("price[" + info.items.get(i).itemId + "]", info.items.get(i).price + ""));
				params.add(new BasicNameValuePair("fee[" + info.items.get(i).itemId + "]", info.items.get(i).fee + ""));
				params.add(new BasicNameValuePair("charge[" + info.items.get(i).itemId + "]", info.items.get(i).charge + ""));
			}
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.reservationUrl();
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		Logger.log("eventSubmitReservation", rsp.body);
		JSONObject jobj = new JSONObject(rsp.body);
		
		// getJSONObject throws JSONException if a code-1 reply lacks a "result" object, so orderId
		// is then left unset.
		if (rsp.code == 1) {
			errorCode = EventSubmitReservation.SUCCESS;
			JSONObject result = jobj.getJSONObject("result");
			orderId = result.optString("orderid");
			return;
		}
		// code !=1
		NetErrorHandler.handleFailure(jobj, this);
	}
}
