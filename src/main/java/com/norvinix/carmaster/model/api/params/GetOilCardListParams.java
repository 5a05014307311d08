/*
 * Sends card_desc_id on every call, but sends status only when it differs from "0". card_desc_id
 * is an int defaulting to 0, so it is written as "0" if never set.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetOilCardListParams extends BaseRequestParams {
    private int card_desc_id;
    private String status = "0";

    public GetOilCardListParams(String url) {
        super(url);
    }

    public void setCard_desc_id(int card_desc_id) {
        this.card_desc_id = card_desc_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("card_desc_id", String.valueOf(card_desc_id));
        // status starts as "0", and that default leaves the key out. status must not be null,
        // since equals is called on it. For example, setStatus("2") adds "status" -> "2".
        if (!status.equals("0")){
            signParamsMap.put("status", String.valueOf(status));
        }

    }
}
