/*
 * Increments the recharge quantity held on the owning activity and shows the new count in its
 * number view, with no upper limit.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 充值数量加一
 */
class QuantityAddClickListener implements View.OnClickListener {

	final OilCardChargeActivity activity;

	QuantityAddClickListener(OilCardChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.quantity++;
		activity.numberSelectView.setText(String.valueOf(activity.quantity));
	}
}
