/*
 * Submits the oil card order only after the confirm activity's form validation passes; otherwise
 * the click does nothing.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 提交订单
 */
class SubmitClickListener implements View.OnClickListener {

	final OilCardOrderConfirmActivity activity;

	SubmitClickListener(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			activity.submitOrder();
		}
	}
}
