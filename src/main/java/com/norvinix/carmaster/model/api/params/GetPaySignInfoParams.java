/*
 * Writes payType as decimal text, order_id unchanged, and a fixed trade_type of "APP" that has no
 * setter. payType defaults to 0, so it is sent as "0" if unset. An unset order_id is passed as
 * null rather than as the text "null".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetPaySignInfoParams extends BaseRequestParams {
    private int payType;
    private String order_id;

    public GetPaySignInfoParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("payType", String.valueOf(payType));
        signParamsMap.put("order_id", order_id);
        signParamsMap.put("trade_type", "APP");
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
