/*
 * Holds a single string id, assigned by setId and put unchanged under "id". Unlike the
 * String.valueOf use elsewhere, an unset id is passed as null.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetDiscountCouponDetailsParams extends BaseRequestParams {
    private String id;

    public GetDiscountCouponDetailsParams(String url) {
        super(url);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("id",id);
    }
}
