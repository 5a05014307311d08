/*
 * Listener for the discount list, bound to id 66, posted by DiscountManager on a type 57 reply.
 */
package com.norvinix.cmcore.manager.coupons;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.event.EventID;
import com.norvinix.common.event.IEventListener;

public interface IGetCouponsListEvent extends IEventListener {
	@EventID(id=66)
	void onGetCouponsListComplete(BaseNetEvent event);
}
