/*
 * Listener for coupon query results, bound to id 67, posted by DiscountManager on a type 64 reply.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IQueryCouponsEvent extends IEventListener {
	@EventID(id=67)
	void onQueryCouponsComplete(BaseNetEvent event);
}
