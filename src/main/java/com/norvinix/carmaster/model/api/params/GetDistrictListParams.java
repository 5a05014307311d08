/*
 * Sends one int, parentid, under "parentid". It starts at 289 and setParentid replaces it, so an
 * instance used without the setter sends "289".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetDistrictListParams extends BaseRequestParams {
    private int parentid = 289;

    public GetDistrictListParams(String url) {
        super(url);
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }
    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("parentid", String.valueOf(parentid));
    }
}
