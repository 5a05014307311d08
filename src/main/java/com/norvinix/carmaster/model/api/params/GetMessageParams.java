/*
 * Carries one int, page, written as decimal text under "page". It starts at 0, so an instance used
 * without setPage sends "0".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetMessageParams extends BaseRequestParams {
    private int page;

    public GetMessageParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("page", String.valueOf(page));
    }

    public void setPage(int page) {
        this.page = page;
    }

}
