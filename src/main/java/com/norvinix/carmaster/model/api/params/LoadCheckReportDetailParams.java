/*
 * Sends one order_id value, which must be set through setOrder_id before initSignParamsMap runs.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 加载工单详情
 */
public class LoadCheckReportDetailParams extends BaseRequestParams {

    private String order_id;

    public LoadCheckReportDetailParams(String requestApi) {
        super(requestApi);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        // The field is put as is; without a prior setOrder_id call the entry is null.
        signParamsMap.put("order_id", order_id);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
