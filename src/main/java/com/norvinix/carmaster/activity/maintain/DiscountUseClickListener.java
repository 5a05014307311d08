/*
 * Returns the chosen discount to the caller with RESULT_OK: U-coins with their count and derived
 * fee, or the selected coupon's code, name and calculated fee. Missing input shows a toast and
 * keeps the screen open.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.Coupon;

/**
 * “使用”：把选中的优惠券（couponType 1）或U币（couponType 2）和抵扣金额带回预约页面
 */
class DiscountUseClickListener implements View.OnClickListener
{
	final DiscountActivity	activity;

	DiscountUseClickListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		if (OilCardGuideClickListener.isUCoinTab(activity))
		{
			// Zero or less means no count was stored through the save button.
			if (activity.inputAmount <= 0)
			{
				ToastUtil.show(activity.context, "请输入使用的U币数量并保存");
				return;
			}
			intent.putExtra("couponType", 2);
			intent.putExtra("uCoins", activity.inputAmount);
			// 100 U币抵 1 元
			intent.putExtra("fee", activity.inputAmount / 100f);
		}
		else
		{
			// Rejects a missing selection (index below 0) and an index beyond the adapter's
			// current items.
			if (activity.selectedIndex < 0 || activity.selectedIndex >= activity.couponsAdapter.getCount())
			{
				ToastUtil.show(activity.context, "请选择优惠券");
				return;
			}
			Coupon coupon = activity.couponsAdapter.getItem(activity.selectedIndex);
			// 按券码查询到的券带 code，列表中的券用券号
			String code = TextUtils.isEmpty(coupon.getCode()) ? coupon.getNumber() : coupon.getCode();
			intent.putExtra("couponType", 1);
			intent.putExtra("coupons", code);
			intent.putExtra("couponName", coupon.getName());
			// calculatedFee was zeroed when the coupon was tapped, so it stays 0 unless a result
			// has been stored since.
			intent.putExtra("fee", (float) activity.calculatedFee);
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
