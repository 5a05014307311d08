/*
 * Requests coupon info and filters a raw list of coupons by product id and price.
 */
package com.norvinix.cmcore.manager.coupons;

import java.util.List;

public interface ICouponInfoManager {
	void getCouponInfoList();

	List filterCouponInfoListByProductId(int productId, float price, List infoList);
}
