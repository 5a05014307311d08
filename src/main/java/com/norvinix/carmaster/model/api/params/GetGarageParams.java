/*
 * Needs no request values: initSignParamsMap is an empty override, leaving the map exactly as it
 * was passed in.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetGarageParams extends BaseRequestParams {

    public GetGarageParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

    }
}
