/*
 * Wraps a list of DiscountCouponInfo; the list reference is stored and returned as is.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class DiscountCouponResult {

    private List<DiscountCouponInfo> list;

    public List<DiscountCouponInfo> getList() {
        return list;
    }

    public void setList(List<DiscountCouponInfo> list) {
        this.list = list;
    }
}
