package com.norvinix.carmaster.activity.maintain;

import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.coupons.DiscountManagerKey;
import com.norvinix.cmcore.model.Coupon;

/**
 * 选中一张优惠券，并请求这张券对本单可抵扣的金额
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener
{
	final DiscountActivity	activity;

	CouponItemClickListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.selectedIndex = position;
		activity.couponsAdapter.setSelectedIndex(position);
		activity.calculatedFee = 0;
		Coupon coupon = activity.couponsAdapter.getItem(position);
		String cond = coupon.getCouponCondReturn() == null ? "" : coupon.getCouponCondReturn();
		DiscountManagerKey m = (DiscountManagerKey) ManagerFactory.getManager(DiscountManagerKey.class);
		if (m != null) m.calculateCouponsFee(activity.number, cond);
	}
}
