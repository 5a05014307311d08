/*
 * Carries one shop_id string, set by setShop_id and put verbatim under "shop_id". Without the
 * setter, the map receives null as that value.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetCosmeticprojectParams extends BaseRequestParams {
    private String shop_id;

    public GetCosmeticprojectParams(String url) {
        super(url);
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
       signParamsMap.put("shop_id",shop_id);
    }
}
