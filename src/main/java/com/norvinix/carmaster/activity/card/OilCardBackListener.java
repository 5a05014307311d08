/*
 * Title-bar back handler that finishes the oil card home page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class OilCardBackListener implements View.OnClickListener {

	final OilCardActivity activity;

	OilCardBackListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
