/*
 * Requests several groups of data about the current user by naming them all in a single "keys"
 * entry.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 获取当前用户数据
 */
public class GetUserDataParams extends BaseRequestParams {

    public GetUserDataParams(String requestApi) {
        super(requestApi);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        // Seven names joined by commas, sent as one string.
        String fields = "maintain_order,oilcard_order,beautify_order,unused_coupon,ub,rating,message";
        signParamsMap.put("keys", fields);
    }
}
