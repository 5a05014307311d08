/*
 * Carries one car identifier for a request. initSignParamsMap copies auto_id into the map under
 * the same key through String.valueOf, so an auto_id that was never set becomes the text "null".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class AddCarParams extends BaseRequestParams {
    private  String auto_id;

    public AddCarParams(String url) {
        super(url);
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

        signParamsMap.put("auto_id",String.valueOf(auto_id));
    }
}
