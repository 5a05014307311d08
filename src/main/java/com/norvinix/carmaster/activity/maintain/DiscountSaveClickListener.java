/*
 * Handles the discount screen's save button. On the coupon tab it queries the typed coupon code.
 * On the U-coin tab it checks the typed count against the user's coins and stores it in
 * inputAmount for the use button.
 */
package com.norvinix.carmaster.activity.maintain;

import android.text.TextUtils;
import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.coupons.DiscountManagerKey;
import com.norvinix.cmcore.model.UserSession;

/**
 * “保存”：优惠券页签按输入的券码查询；U币页签记下要使用的U币数量（不超过可用数量）
 */
class DiscountSaveClickListener implements View.OnClickListener
{
	final DiscountActivity	activity;

	DiscountSaveClickListener(DiscountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String input = activity.inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(input))
		{
			// The field's hint doubles as the prompt when nothing is entered.
			ToastUtil.show(activity.context, activity.inputEdit.getHint().toString());
			return;
		}

		if (OilCardGuideClickListener.isUCoinTab(activity))
		{
			int coins;
			try
			{
				coins = Integer.parseInt(input);
			}
			catch (NumberFormatException e)
			{
				// Non-numeric input counts as 0. That passes the limit check and stores 0, and the
				// use button then asks for a count again.
				coins = 0;
			}
			int available = availableCoins();
			if (coins > available)
			{
				ToastUtil.show(activity.context, "您最多只能输入U币数量为" + available + "个");
				return;
			}
			activity.inputAmount = coins;
			ToastUtil.show(activity.context, "将使用" + coins + "个U币");
			return;
		}

		DiscountManagerKey m = (DiscountManagerKey) ManagerFactory.getManager(DiscountManagerKey.class);
		if (m != null) m.queryCoupons(input);
	}

	/**
	 * Returns 0 when no user is set or the coins string isn't an integer, so any positive count is
	 * then refused.
	 */
	static int availableCoins()
	{
		if (UserSession.getInstance().getUser() == null) return 0;
		try
		{
			return Integer.parseInt(UserSession.getInstance().getUser().coins);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
