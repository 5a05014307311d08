/*
 * Finishes CouponDetailActivity when the attached view is clicked.
 */
package com.norvinix.carmaster.activity.purse;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;

	CouponBackClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
