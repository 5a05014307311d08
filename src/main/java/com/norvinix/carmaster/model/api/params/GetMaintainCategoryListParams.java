/*
 * Has no fields, and the empty initSignParamsMap override adds no entries, so this class
 * contributes only the URL passed to its constructor.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetMaintainCategoryListParams extends BaseRequestParams {
    public GetMaintainCategoryListParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

    }
}
