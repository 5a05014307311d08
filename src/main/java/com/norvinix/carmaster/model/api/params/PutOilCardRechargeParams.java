/*
 * Builds the fields for adding value to an existing oil card. type "2", is_new "0" and
 * oilcard_type "2" are fixed, because they have no setters. card_code, number and card_desc_id
 * come from setters. Unlike the order confirmation, it sends no phone, consignee or invoice
 * fields.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 卡储值
 */
public class PutOilCardRechargeParams extends BaseRequestParams {

    private String type = "2";
    /**
     * Fixed at "0" with no setter, while the order confirmation starts this key at "1".
     */
    private String is_new = "0"; // 是否是新油卡
    private String number; // 充油数量
    private String oilcard_type = "2";
    private String card_code;
    private int card_desc_id;

    public PutOilCardRechargeParams(String url) {
        super(url);
    }

    /**
     * card_code and number can be read back through getters, unlike the other fields.
     */
    public String getCard_code() {
        return card_code;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCard_desc_id(int card_desc_id) {
        this.card_desc_id = card_desc_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("is_new", String.valueOf(is_new));
        // An unset number or card_code is sent as "null", and an unset card_desc_id as "0".
        paramsMap.put("number", String.valueOf(number));
        paramsMap.put("oilcard_type", String.valueOf(oilcard_type));
        paramsMap.put("card_code", String.valueOf(card_code));
        paramsMap.put("card_desc_id", String.valueOf(card_desc_id));
    }
}
