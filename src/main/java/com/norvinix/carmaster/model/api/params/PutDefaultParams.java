/*
 * Builds fields for updating a vehicle record. auto_id and id are always sent, and type then picks
 * which one extra field is added: default=1 for type 1, or auto_img for type 2.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class PutDefaultParams extends BaseRequestParams {

    private String auto_id;
    private String id;
    private String auto_img;
    /**
     * Starts at 1, so unless setType is called the request adds default=1.
     */
    private int type = 1;

    public PutDefaultParams(String url) {
        super(url);
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuto_img(String auto_img) {
        this.auto_img = auto_img;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        paramsMap.put("auto_id", auto_id);
        paramsMap.put("id", id);
        // Any type other than 1 or 2 sends only auto_id and id.
        if (type == 1) {
            paramsMap.put("default", "1");
        } else if (type == 2) {
            paramsMap.put("auto_img", auto_img);
        }

    }
}
