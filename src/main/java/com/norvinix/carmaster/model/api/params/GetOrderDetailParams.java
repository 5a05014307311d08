/*
 * Writes order_id and type under their own keys through String.valueOf. Either field left unset
 * therefore arrives as the text "null", not as a missing key or a null value.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetOrderDetailParams extends BaseRequestParams {
    private String order_id;
    private String type;

    public GetOrderDetailParams(String url) {
        super(url);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("order_id",String.valueOf(order_id));
        signParamsMap.put("type",String.valueOf(type));
    }
}
