/*
 * Collects three strings through separate setters and writes each into the map under a key
 * matching its field name. The setters must run before initSignParamsMap, because that method
 * reads the fields at the moment it is called.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class AddDeviceParams extends BaseRequestParams {

    private String third_id;
    private String device_token;
    private  String user_id;

    public AddDeviceParams(String url) {
        super(url);
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {

        // Unlike the String.valueOf calls used in sibling classes, the raw field values go in
        // here, so a field that was never set is passed to the map as null.
        signParamsMap.put("third_id",third_id);
        signParamsMap.put("device_token",device_token);
        signParamsMap.put("user_id",user_id);

    }
}
