/*
 * Sends the phone number and code from the setters, plus two constant fields, login_type
 * "auth_code" and type "1".
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class UserAuthParams extends BaseRequestParams {

    private String cell;
    private String code;

    public UserAuthParams(String url) {
        super(url);
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // cell and code are put unconverted, so unset values reach the map as null.
        paramsMap.put("cell", cell);
        paramsMap.put("code", code);

        // These two constants are sent on every call, whatever the setters were given.
        paramsMap.put("login_type", "auth_code");
        paramsMap.put("type", "1");
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
