/*
 * Title-bar back handler that finishes the add-card page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class AddOilCardBackListener implements View.OnClickListener {

	final AddOilCardActivity activity;

	AddOilCardBackListener(AddOilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
