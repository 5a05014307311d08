/*
 * Carries the signed payment fields that are handed on to a payment call; every visible member
 * only reads a field.
 */
package com.norvinix.carmaster.model.entity;

import com.google.gson.annotations.SerializedName;

public class PaySignInfo {

    private String payType;
    private String orderString;
    private String appid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword, so this binds that JSON key to packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String sign;

    public String getOrderString() {
        return orderString;
    }

    public String getAppid() {
        return appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getSign() {
        return sign;
    }
}
