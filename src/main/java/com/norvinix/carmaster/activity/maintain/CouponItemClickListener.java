/*
 * Marks the tapped coupon as selected, clears the earlier deduction and asks DiscountManagerKey to
 * compute this coupon's fee. The base amount is the activity's number, or, for an item-specific
 * coupon, that item's total in the current reservation.
 */
package com.norvinix.carmaster.activity.maintain;

import android.view.View;
import android.widget.AdapterView;

import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.coupons.DiscountManagerKey;
import com.norvinix.cmcore.model.Coupon;
import com.norvinix.cmcore.model.OrderReservation;
import com.norvinix.cmcore.model.ReservationItem;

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
		// Zeroed so the previous coupon's fee is not carried over while the new result is pending.
		activity.calculatedFee = 0;
		Coupon coupon = activity.couponsAdapter.getItem(position);
		String cond = coupon.getCouponCondReturn() == null ? "" : coupon.getCouponCondReturn();
		// 指定项目的券（coupon_cond_return 的第二项为项目 id）按预约中该项目的金额计算
		int number = activity.number;
		// split takes a regex, so "+" is escaped. "100+12" yields item id "12"; with no "+" or a
		// second part of "0", the activity's number is used.
		String[] parts = cond.split("\\+");
		OrderReservation reservation = ReserveThenPayActivity.reservation;
		if (parts.length > 1 && !"0".equals(parts[1]) && reservation != null)
		{
			float amount = 0;
			// Adds fee plus charge for each matching item; matches of 30+5 and 20+0 give 55.
			for (ReservationItem item : reservation.items)
			{
				if (parts[1].equals(item.itemId)) amount += item.fee + item.charge;
			}
			// The cast truncates, so 55.8 becomes 55.
			number = (int) amount;
		}
		DiscountManagerKey m = (DiscountManagerKey) ManagerFactory.getManager(DiscountManagerKey.class);
		if (m != null) m.calculateCouponsFee(number, cond);
	}
}
