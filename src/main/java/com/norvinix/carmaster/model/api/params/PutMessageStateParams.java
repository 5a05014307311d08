/*
 * Sends one field, messageId, holding the value given to setMessageId.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class PutMessageStateParams extends BaseRequestParams {

    private String messageId;

    public PutMessageStateParams(String url) {
        super(url);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> paramsMap) {
        // The value is put unconverted, so an unset id reaches the map as null.
        paramsMap.put("messageId", messageId);
    }
}
