/*
 * Requests a payment pre-order. Fee, merchant order id, openid and bill IP all go into the URL
 * built by ApiUrls.unifiedOrderUrl, so no POST body is built. parse copies the reply's fields into
 * a new public UnifiedOrderResult.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.pay.UnifiedOrderResult;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUnifiedOrder extends BaseNetEvent {
	private static final String TAG = EventUnifiedOrder.class.getSimpleName();
    private String fee;
    private String orderId; // 商户订单号
    private String billIp;
    private String openid;
    
    public UnifiedOrderResult result;

    /**
     * The constructor takes openid before billIp, the reverse of the field order above, so callers
     * must pass arguments in this parameter order.
     */
    public EventUnifiedOrder(String fee, String orderId, String openid, String billIp) {
        super(36, null);
        this.fee = fee;
        this.orderId = orderId;
        this.billIp = billIp;
        this.openid = openid;
    }
    
    @Override
	public String getReqUrlComplete() {
		return ApiUrls.unifiedOrderUrl(fee, orderId, openid, billIp);
	}
    
    @Override
	protected void parse(NetResponse rsp) throws JSONException {
		super.parse(rsp);
		
		Logger.log(TAG, "data=" + rsp.body);
        
        JSONObject jobj = new JSONObject(rsp.body);
        
        // result is replaced on every parse. Each field uses optString, so a missing key yields an
        // empty string rather than an exception, and no field, result_code included, is checked
        // here.
        result = new UnifiedOrderResult();
        result.resultCode = jobj.optString("result_code");
        result.resultMsg = jobj.optString("result_msg");
        result.appid = jobj.optString("appid");
        result.mchId = jobj.optString("mch_id");
        result.nonceStr = jobj.optString("nonce_str");
        result.sign = jobj.optString("sign");
        result.prepayId = jobj.optString("prepay_id");
        result.tradeType = jobj.optString("trade_type");
        result.timeStamp = jobj.optString("timestamp");
        result.paySign = jobj.optString("pay_sign");
	}


}
