/*
 * Two ints, page and type, are always written as decimal text. Both start at 0, so setPage(3)
 * alone gives page "3" and type "0".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetOrderListParams extends BaseRequestParams {

    private int page;
    private int type;

    public GetOrderListParams(String url) {
        super(url);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("page", String.valueOf(page));
        signParamsMap.put("type", String.valueOf(type));
    }
}
