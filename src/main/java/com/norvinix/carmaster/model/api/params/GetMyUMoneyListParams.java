/*
 * Writes a single limit as decimal text; it defaults to 1000 and setLimit replaces it. For
 * example, setLimit(20) makes the map hold "limit" -> "20".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetMyUMoneyListParams extends BaseRequestParams {
    private int limit = 1000;

    public GetMyUMoneyListParams(String url) {
        super(url);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("limit", String.valueOf(limit));
    }
}
