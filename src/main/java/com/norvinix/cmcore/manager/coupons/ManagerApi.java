/*
 * Callback that receives one float price once a discounted price has been calculated.
 */
package com.norvinix.cmcore.manager.coupons;

/**
 * 优惠后价格的回调（calculateProductPrice）
 */
public interface ManagerApi {
	void onPriceCalculated(float price);
}
