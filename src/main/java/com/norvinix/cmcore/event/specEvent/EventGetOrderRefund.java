/*
 * Sends a refund request for an order with a reason and does nothing with the reply beyond the
 * base event's handling.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;

import org.json.JSONException;

public class EventGetOrderRefund extends BaseNetEvent {

    private String orderId;
    private String reason;

     public EventGetOrderRefund(String orderId,String reason){
        // Passes event code 39 and no callback.
        super(39,null/*不需要回调*/);
        this.orderId = orderId;
        this.reason = reason;
     }

    @Override
    public String getReqUrlComplete() {
        // Both the order id and the reason go into the URL built by ApiUrls.
        String url = ApiUrls.refundUrl(orderId,reason);
        return url;
    }

    @Override
    protected void parse(NetResponse response) throws JSONException {
        // No body fields are read.
        super.parse(response);
    }


}
