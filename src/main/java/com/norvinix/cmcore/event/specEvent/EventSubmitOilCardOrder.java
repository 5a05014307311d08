/*
 * Submits an oil-card order by POST. getPostEntity flattens the stored OilCardConfirmInfo, and its
 * optional invoice, into a UTF-8 form body. parse puts a new order holding the reply's id into the
 * shared OilCardOrderHolder, where other code can read it after the call, and sets state. state is
 * 1 when the reply's "result" is true and -1 otherwise.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.OilCardConfirmInfo;
import com.norvinix.cmcore.model.OilCardOrder;
import com.norvinix.cmcore.model.OilCardOrderHolder;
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

public class EventSubmitOilCardOrder extends BaseNetEvent {
	
	private static final String TAG = "EventSubmitOilCardOrder";
	private OilCardConfirmInfo oilCardConfirmInfo;
	
	public EventSubmitOilCardOrder(OilCardConfirmInfo info) {
		super(54, null);
		oilCardConfirmInfo = info;
		this.setReqByPost(true);
	}
	
	@Override
	public HttpEntity getPostEntity() {
		// With no confirm info, no fields are built and the method returns null as the body.
		if (oilCardConfirmInfo != null) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// userid and realname are sent only when the session reports a logged-in user; the
			// card, contact and pricing fields below are added in both cases.
			if (UserSession.getInstance().isLogin) {
				params.add(new BasicNameValuePair("userid", oilCardConfirmInfo.getUserId()));
				params.add(new BasicNameValuePair("realname", oilCardConfirmInfo.getRealname()));
			}
			
			params.add(new BasicNameValuePair("card_code", oilCardConfirmInfo.getCardCode()));
			params.add(new BasicNameValuePair("card_name", oilCardConfirmInfo.getCardName()));
			params.add(new BasicNameValuePair("cell", oilCardConfirmInfo.getCell()));
			params.add(new BasicNameValuePair("address", oilCardConfirmInfo.getAddress()));
			params.add(new BasicNameValuePair("is_new", oilCardConfirmInfo.getIsNew()));
			
			params.add(new BasicNameValuePair("type", oilCardConfirmInfo.getType()));
			params.add(new BasicNameValuePair("fee", oilCardConfirmInfo.getFee()));
			params.add(new BasicNameValuePair("quantity", oilCardConfirmInfo.getQuantity()));

			
			Logger.log(TAG, "card_code=" + oilCardConfirmInfo.getCardCode());
			Logger.log(TAG, "userid=" + oilCardConfirmInfo.getUserId());
			
			Logger.log(TAG, "type=" + oilCardConfirmInfo.getType());
			Logger.log(TAG, "fee=" + oilCardConfirmInfo.getFee());
			Logger.log(TAG, "quantity=" + oilCardConfirmInfo.getQuantity());
			
			// Invoice fields are added only when hasInvoice() is true; the invoice type is turned
			// into a string by appending "".
			if (oilCardConfirmInfo.hasInvoice()) {
				InvoiceInfo invoiceInfo = oilCardConfirmInfo.getInvoice();
				params.add(new BasicNameValuePair("invoice_type", invoiceInfo.getType() + ""));
				params.add(new BasicNameValuePair("title", invoiceInfo.getTitle()));
				params.add(new BasicNameValuePair("tax_no", invoiceInfo.getTaxNo()));
				params.add(new BasicNameValuePair("bank", invoiceInfo.getBank()));
				params.add(new BasicNameValuePair("bank_acc", invoiceInfo.getBankAcc()));
				params.add(new BasicNameValuePair("company_cell", invoiceInfo.getCompanyCell()));
				params.add(new BasicNameValuePair("company_address", invoiceInfo.getCompanyAddress()));
				params.add(new BasicNameValuePair("receive_name", invoiceInfo.getReceiveName()));
				params.add(new BasicNameValuePair("receive_cell", invoiceInfo.getReceiveCell()));
				params.add(new BasicNameValuePair("receive_address", invoiceInfo.getReceiveAddress()));
			}
			
			try {
				return new UrlEncodedFormEntity(params, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	@Override
	public String getReqUrlComplete() {
		return ApiUrls.oilCardOrderUrl();
	}
	
	@Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		Logger.log(this.getClass().getSimpleName(), rsp.body);
		
		JSONObject jobj = new JSONObject(rsp.body);
		
		// optBoolean yields false when "result" is missing or not a boolean, so such a reply sets
		// state to -1.
		boolean result = jobj.optBoolean("result");
		Logger.log(this.getClass().getSimpleName(), "id=" + jobj.optString("id"));
		// A new OilCardOrder replaces any earlier one in the holder on every parse, even when
		// result is false. Its id comes from optString, which gives an empty string when the reply
		// has no "id".
		OilCardOrderHolder.getInstance().order = new OilCardOrder();
		OilCardOrderHolder.getInstance().order.setId(jobj.optString("id"));
		if (result) {
			state = 1;
		} else {
			state = -1;
		}
	}

}
