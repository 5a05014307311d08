/*
 * Builds the form field map sent with an API request. getSignParamsMap fills in the shared fields,
 * then passes the same map to the subclass hook initSignParamsMap and returns it. The shared
 * values are captured once, when the object is constructed.
 */
package com.norvinix.carmaster.model.api.params.base;

import android.text.TextUtils;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.config.AppSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数生成类
 *
 */
public abstract class BaseRequestParams {

    final String appid = "norvinix_android";
    /**
     * Seconds since the epoch, fixed at construction, so repeated getSignParamsMap calls on one
     * instance send the same timeline.
     */
    final long timeline = System.currentTimeMillis() / 1000;
    final String token = AppSetting.getInstance().getString("token");
    final String app_version = MaintainApp.getInstance().getAppVersion();

    protected Map<String, String> signParamsMap;

    private final String requestUrl;

    public BaseRequestParams(String url) {
        signParamsMap = new HashMap<>();
        requestUrl = url;
    }

    protected abstract void initSignParamsMap(Map<String, String> signParamsMap);

    public Map<String, String> getSignParamsMap() {

        if (null == signParamsMap) {
            signParamsMap = new HashMap<>();
        }

        // Falls back to 289 when no current city has been stored.
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);

        signParamsMap.put("city", String.valueOf(cityId));

        signParamsMap.put("appid", appid);
        signParamsMap.put("timeline", String.valueOf(timeline));
        // When the stored token is null or empty, the token key is left out of the map entirely.
        if (!TextUtils.isEmpty(token)) {
            signParamsMap.put("token", String.valueOf(token));
        }
        signParamsMap.put("app_version", app_version);

        // Runs after the shared keys are put, so a subclass that puts one of the same keys
        // replaces the shared value.
        initSignParamsMap(signParamsMap);
        return signParamsMap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
