/*
 * Sends only limit, a string fixed at "1000" with no setter, so every instance produces the
 * identical single map entry.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetCheckReportParams extends BaseRequestParams {
    private String limit = "1000";
    public GetCheckReportParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("limit",limit);
    }
}
