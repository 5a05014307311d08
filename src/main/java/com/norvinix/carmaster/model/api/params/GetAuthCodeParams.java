/*
 * Holds one string, cell, set by setCell and put unchanged into the map under "cell". If setCell
 * was never called, null is passed as the value.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetAuthCodeParams extends BaseRequestParams {
    private String cell;
    public GetAuthCodeParams(String url) {
        super(url);
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("cell",cell);
    }
}
