/*
 * Shows the coupons returned by a coupon query in a DiscountActivity's adapter, or a network error
 * toast when the event state is not 1, keeping the adapter's current data.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventQueryCoupons;
import com.norvinix.cmcore.manager.coupons.IQueryCouponsEvent;

/**
 * 查询优惠券事件监听器。
 * 
 */
class QueryCouponsListener implements IQueryCouponsEvent
{
	// ================================================================================
	final DiscountActivity	activity;

	// ================================================================================
	QueryCouponsListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	// ================================================================================
	@Override
	public void onQueryCouponsComplete(BaseNetEvent event)
	{
		// The cast comes before the state check, so even a failed event must be an
		// EventQueryCoupons.
		EventQueryCoupons ev = (EventQueryCoupons) event;
		if (ev.state != 1)
		{
			ToastUtil.show(activity.context,
					"查询优惠券失败，请检查网络");
			return;
		}

		activity.couponsAdapter.setData(ev.getCoupons());
	}
}
