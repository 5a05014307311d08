package com.norvinix.carmaster.model.entity;

/**
 * 优惠券详情：与优惠券列表中的一项相同
 */
public class DiscountCouponDetailsInfo extends DiscountCouponInfo {
}
