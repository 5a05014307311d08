/*
 * Switches DiscountActivity to its coupon tab by setting the activity's views directly. The left
 * divider and coupon list are shown, the right divider is hidden but keeps its space, and the
 * U-coin count is removed. The shared input box is emptied and set back to plain text with a
 * coupon-code hint.
 */
package com.norvinix.carmaster.activity.maintain;

import android.text.InputType;
import android.view.View;

/**
 * 左边的页签：优惠券（输入券码查询，或在列表中选一张）
 */
class OilCardDetailClickListener implements View.OnClickListener
{
	final DiscountActivity	activity;

	OilCardDetailClickListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.dividerLeftView.setVisibility(View.VISIBLE);
		activity.dividerRightView.setVisibility(View.INVISIBLE);
		activity.couponsListView.setVisibility(View.VISIBLE);
		activity.uCoinCountView.setVisibility(View.GONE);
		activity.inputEdit.setText("");
		activity.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		activity.inputEdit.setHint("请输入优惠券码");
	}
}
