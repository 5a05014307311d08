/*
 * Sends one int, user_id, as decimal text under "user_id". It defaults to 0, so skipping
 * setUser_id still adds the key, with the value "0".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetInvoiceListParams extends BaseRequestParams {
    private int user_id;

    public GetInvoiceListParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("user_id",String.valueOf(user_id));
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
