/*
 * Writes user_id and use_status as decimal text. use_status starts at 1 and user_id at 0, so an
 * instance whose setters are never called sends "0" and "1".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetCouponListParams extends BaseRequestParams {
    private int user_id;
    /**
     * The non-zero default means use_status is sent as "1" unless setUse_status replaces it.
     */
    private int use_status = 1;

    public GetCouponListParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("user_id", String.valueOf(user_id));
        signParamsMap.put("use_status", String.valueOf(use_status));
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }


}
