/*
 * Puts parent_id and a constant limit of 1000 into the map; only parent_id varies between
 * instances. parent_id goes through String.valueOf, so leaving it unset produces the text "null"
 * rather than a missing key.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 获取汽车品牌或车型
 */

public class GetCarModelParams extends BaseRequestParams {
    private String parent_id;

    public GetCarModelParams(String url) {
        super(url);
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("parent_id",String.valueOf(parent_id));
        signParamsMap.put("limit",String.valueOf(1000));
    }
}
