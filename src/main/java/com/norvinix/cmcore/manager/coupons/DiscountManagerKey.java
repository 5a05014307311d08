/*
 * Declares coupon requests: list coupons, query given coupons, and calculate the fee for an order.
 */
package com.norvinix.cmcore.manager.coupons;

public interface DiscountManagerKey {
	void getCouponsList();

	void queryCoupons(String coupons);

	void calculateCouponsFee(int orderId, String coupons);
}
