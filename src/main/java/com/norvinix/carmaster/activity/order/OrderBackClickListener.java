/*
 * Finishes OrderActivity when the attached view is clicked.
 */
package com.norvinix.carmaster.activity.order;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {

	final OrderActivity activity;

	OrderBackClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
