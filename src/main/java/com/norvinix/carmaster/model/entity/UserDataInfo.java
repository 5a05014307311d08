/*
 * Mutable holder of user summary values, all kept as strings: maintain, oilcard and beautify order
 * values, unused_coupon, rating, ub and message. Every field has a getter and a setter except
 * message, which only has a getter.
 */
package com.norvinix.carmaster.model.entity;

public class UserDataInfo {

    private String maintain_order;
    private String oilcard_order;
    private String beautify_order;
    private String unused_coupon;
    private String rating;
    private String ub;
    /**
     * No setter exists, so code outside this class can read message but cannot change it.
     */
    private String message;

    public String getMaintain_order() {
        return maintain_order;
    }

    public void setMaintain_order(String maintain_order) {
        this.maintain_order = maintain_order;
    }

    public String getOilcard_order() {
        return oilcard_order;
    }

    public void setOilcard_order(String oilcard_order) {
        this.oilcard_order = oilcard_order;
    }

    public String getBeautify_order() {
        return beautify_order;
    }

    public void setBeautify_order(String beautify_order) {
        this.beautify_order = beautify_order;
    }

    public String getUnused_coupon() {
        return unused_coupon;
    }

    public void setUnused_coupon(String unused_coupon) {
        this.unused_coupon = unused_coupon;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }

    public String getMessage() {
        return message;
    }
}
