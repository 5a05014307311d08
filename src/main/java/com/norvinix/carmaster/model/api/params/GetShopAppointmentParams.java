/*
 * Holds three strings, shop_id, date and type, and copies each into the map unchanged under the
 * same key name. No format is imposed on date here: whatever string setDate received is what the
 * map gets. Fields that were never set are passed as null.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetShopAppointmentParams extends BaseRequestParams {
    private String shop_id;
    private String date;
    private String type;

    public GetShopAppointmentParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("shop_id", shop_id);
        signParamsMap.put("date", date);
        signParamsMap.put("type",type);

    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
