/*
 * Combines two ints, auto_id and city, with a string item_id and a constant action entry, all
 * written on every call.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetPlaceOrderDataParams extends BaseRequestParams {
    private int auto_id;
    private String item_id;
    private int city;


    public GetPlaceOrderDataParams(String url) {
        super(url);

    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

        // auto_id and city default to 0 and are sent as "0" if unset, while item_id goes in
        // unchanged, even when null. action has no setter or field, so every instance sends "2".
        signParamsMap.put("auto_id", String.valueOf(auto_id));
        signParamsMap.put("action", "2");
        signParamsMap.put("item_id", item_id);
        signParamsMap.put("city", String.valueOf(city));
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setCity(int city) {
        this.city = city;
    }
}
