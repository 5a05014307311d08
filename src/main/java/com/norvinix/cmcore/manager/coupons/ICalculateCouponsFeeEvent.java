/*
 * Listener for coupon fee results, bound to id 68, which DiscountManager posts on a type 65 reply.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICalculateCouponsFeeEvent extends IEventListener {
	@EventID(id=68)
	void onCalculateCouponsFeeComplete(BaseNetEvent event);
}
