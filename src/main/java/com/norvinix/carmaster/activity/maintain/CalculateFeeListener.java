/*
 * Receives the coupon fee calculation result for a DiscountActivity. On success it stores the
 * computed fee in the activity's calculatedFee field; on failure it shows a network error toast
 * and leaves the previous fee unchanged.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventCalculateCouponsFee;
import com.norvinix.cmcore.manager.coupons.ICalculateCouponsFeeEvent;

/**
 * 计算优惠券金额事件监听器。
 * 
 */
class CalculateFeeListener implements ICalculateCouponsFeeEvent
{
	// ================================================================================
	final DiscountActivity	activity;

	// ================================================================================
	CalculateFeeListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	// ================================================================================
	@Override
	public void onCalculateCouponsFeeComplete(BaseNetEvent event)
	{
		// The cast comes before the state check, so even a failed event must be an
		// EventCalculateCouponsFee.
		EventCalculateCouponsFee ev = (EventCalculateCouponsFee) event;
		if (ev.state != 1)
		{
			ToastUtil.show(activity.context,
					"查询优惠券失败，请检查网络");
			return;
		}

		activity.calculatedFee = ev.calculateFee;
	}
}
