/*
 * Sends a single field, order_id, taken from setOrder_id.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 取消订单
 */
public class PutCancellationOfOrderParams extends BaseRequestParams {

    private String order_id;

    public PutCancellationOfOrderParams(String url) {
        super(url);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // String.valueOf turns an unset order_id into the text "null".
        paramsMap.put("order_id", String.valueOf(order_id));
    }
}
