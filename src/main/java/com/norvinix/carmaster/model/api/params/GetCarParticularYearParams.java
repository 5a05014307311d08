/*
 * One string, catalog_id, goes in under its own key through String.valueOf. An unset field
 * therefore turns into the four-character text "null" rather than a null value.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetCarParticularYearParams extends BaseRequestParams {

    private String  catalog_id;

    public GetCarParticularYearParams(String url) {
        super(url);
    }

    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("catalog_id",String.valueOf(catalog_id));
    }
}
