/*
 * Sends card_desc_id and oil_card_id, the same keys and conversions as PutOilCardBindingParams.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 解绑卡
 */
public class PutOilCardRelieveBindingParams extends BaseRequestParams {

    private int card_desc_id;
    private String oil_card_id;

    public PutOilCardRelieveBindingParams(String url) {
        super(url);
    }

    public void setCard_desc_id(int card_desc_id) {
        this.card_desc_id = card_desc_id;
    }

    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // An unset card_desc_id is sent as "0", and an unset oil_card_id as "null".
        paramsMap.put("card_desc_id", String.valueOf(card_desc_id));
        paramsMap.put("oil_card_id", String.valueOf(oil_card_id));
    }
}
