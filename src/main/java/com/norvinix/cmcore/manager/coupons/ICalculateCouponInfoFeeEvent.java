/*
 * Listener for server-side coupon price results, bound to id 70, which CouponInfoManager posts on
 * a type 68 reply.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface ICalculateCouponInfoFeeEvent extends IEventListener {
	@EventID(id=70)
	void onCalculateFeeComplete(BaseNetEvent event);
}
