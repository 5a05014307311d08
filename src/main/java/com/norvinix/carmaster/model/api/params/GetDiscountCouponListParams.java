/*
 * Writes limit and use_status as decimal strings. limit starts at 1000 and use_status at 0, so
 * calling only setUse_status(2) yields limit "1000" and use_status "2".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetDiscountCouponListParams extends BaseRequestParams {
    private int limit = 1000;
    private int use_status;

    public GetDiscountCouponListParams(String url) {
        super(url);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("limit", String.valueOf(limit));
        signParamsMap.put("use_status", String.valueOf(use_status));
    }
}
