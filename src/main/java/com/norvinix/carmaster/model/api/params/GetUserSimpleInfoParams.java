/*
 * Request parameters with no fields of their own; the override below adds no entries, so the map
 * keeps only what it already holds.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 获取当前用户数据
 */
public class GetUserSimpleInfoParams extends BaseRequestParams {

    public GetUserSimpleInfoParams(String requestApi) {
        super(requestApi);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        // no params beyond the defaults
    }
}
