/*
 * Fills a DiscountActivity's coupon list adapter with the coupons from a successful list event;
 * any state other than 1 shows a network error toast and keeps the adapter's current data.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCouponsList;
import com.norvinix.cmcore.manager.coupons.IGetCouponsListEvent;

/**
 * 优惠券列表事件监听器。
 * 
 */
class CouponsListListener implements IGetCouponsListEvent
{
	// ================================================================================
	final DiscountActivity	activity;

	// ================================================================================
	CouponsListListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	// ================================================================================
	@Override
	public void onGetCouponsListComplete(BaseNetEvent event)
	{
		EventGetCouponsList ev = (EventGetCouponsList) event;
		if (ev.state != 1)
		{
			ToastUtil.show(activity.context,
					"获取优惠券列表失败，请检查网络");
			return;
		}

		// Relies on couponsAdapter already existing, which DiscountActivity creates in
		// setupAdapter before it requests the coupon list.
		activity.couponsAdapter.setData(ev.getCouponsList());
	}
}
