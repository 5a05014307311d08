/*
 * Has no settable state: initSignParamsMap always puts the fixed "key" entry "app_banner_android",
 * so every instance yields the same single entry.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetBannerParams extends BaseRequestParams {
    public GetBannerParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("key","app_banner_android");
    }
}
