/*
 * Two int identifiers, set through setters, become decimal strings under "user_id" and "id". Both
 * default to 0, so an unset one is sent as "0" rather than left out.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class DeleteInvoiceParams extends BaseRequestParams {
    private int user_id;
    private int id;

    public DeleteInvoiceParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("user_id", String.valueOf(user_id));
        signParamsMap.put("id", String.valueOf(id));
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
