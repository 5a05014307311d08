/*
 * Parameter holder for a request that needs only its URL: the initSignParamsMap override leaves
 * the given map untouched.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class AppUpdateParams extends BaseRequestParams {
    public AppUpdateParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

    }
}
