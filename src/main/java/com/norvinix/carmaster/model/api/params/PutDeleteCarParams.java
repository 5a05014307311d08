/*
 * Sends a single field, id, holding the value given to setId.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class PutDeleteCarParams extends BaseRequestParams {

    private String id;

    public PutDeleteCarParams(String url) {
        super(url);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // String.valueOf turns an unset id into the text "null" rather than a null value.
        paramsMap.put("id", String.valueOf(id));
    }
}
