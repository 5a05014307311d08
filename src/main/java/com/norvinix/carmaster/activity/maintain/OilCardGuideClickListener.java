/*
 * Switches DiscountActivity to its U-coin tab, mirroring OilCardDetailClickListener. The right
 * divider and U-coin count are shown and the coupon list is removed. The shared input box is
 * emptied and limited to numbers.
 */
package com.norvinix.carmaster.activity.maintain;

import android.text.InputType;
import android.view.View;

/**
 * 右边的页签：U币（输入要使用的U币数量）
 */
class OilCardGuideClickListener implements View.OnClickListener
{
	final DiscountActivity	activity;

	OilCardGuideClickListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.dividerLeftView.setVisibility(View.INVISIBLE);
		activity.dividerRightView.setVisibility(View.VISIBLE);
		activity.couponsListView.setVisibility(View.GONE);
		activity.uCoinCountView.setVisibility(View.VISIBLE);
		activity.inputEdit.setText("");
		activity.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		activity.inputEdit.setHint("请输入使用的U币数量");
	}

	/** 当前是否在U币页签 */
	static boolean isUCoinTab(DiscountActivity activity)
	{
		// The tab is not stored anywhere; it is read back from the right divider's visibility.
		// Anything else that changes that divider also changes what this reports.
		return activity.dividerRightView.getVisibility() == View.VISIBLE;
	}
}
