/*
 * Sends the text given to setContent as its single content field.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class PutFeedbackParams extends BaseRequestParams {

    private String content;

    public PutFeedbackParams(String url) {
        super(url);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // content is put without conversion, so an unset value reaches the map as null, not as
        // "null".
        paramsMap.put("content", content);
    }
}
