/*
 * Title-bar back handler that finishes the order confirmation page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class OrderConfirmBackListener implements View.OnClickListener {

	final OilCardOrderConfirmActivity activity;

	OrderConfirmBackListener(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
