/*
 * Listener for the coupon info list, bound to id 69, which CouponInfoManager posts on a type 67
 * reply.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IGetCouponInfoListEvent extends IEventListener {
	@EventID(id = 69)
	void onGetCouponInfoListComplete(BaseNetEvent event);
}
