/*
 * Decrements the recharge quantity on the owning activity, keeping it at one or more, and
 * refreshes the displayed count.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 充值数量减一（最少 1）
 */
class QuantitySubClickListener implements View.OnClickListener {

	final OilCardChargeActivity activity;

	QuantitySubClickListener(OilCardChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At quantity 1 a click changes nothing, neither the field nor the text.
		if (activity.quantity > 1) {
			activity.quantity--;
			activity.numberSelectView.setText(String.valueOf(activity.quantity));
		}
	}
}
