/*
 * Serializable carrier of a coupon id for the coupon details screen. The id is fixed in the
 * constructor and has no setter.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName DiscountCouponDetailsActivityData 
 * @Description 优惠券详情所需要的data类，包含优惠券编号
 */
public class DiscountCouponDetailsActivityData implements Serializable {

    private String id;

    public DiscountCouponDetailsActivityData(String id) {
        super();
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
