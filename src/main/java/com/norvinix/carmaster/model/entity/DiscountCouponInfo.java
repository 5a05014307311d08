/*
 * Coupon in the user's coupon list, also the base of the details entity. Every field is read-only
 * except use_status, which can be changed locally after a status change.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 优惠券（我的优惠券）
 */
public class DiscountCouponInfo {

    private String id;
    private String price;
    private String name;
    private String number;
    private String available_range;  // 适用范围
    /**
     * Validity bounds as long timestamps; both read 0 if absent.
     */
    private long starttime;
    private long endtime;
    /**
     * A String code, so compare it with "1".equals(...) and the like rather than ==.
     */
    private String use_status;  // 1 未使用 2 已使用 3 已过期
    /**
     * Color.parseColor needs a leading '#', so a bare six-digit value must be prefixed before it
     * is parsed.
     */
    private String color;  // 6位十六进制颜色

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAvailable_range() {
        return available_range;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    public String getColor() {
        return color;
    }
}
