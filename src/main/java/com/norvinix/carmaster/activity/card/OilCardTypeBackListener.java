/*
 * Title-bar back handler that finishes the card type page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class OilCardTypeBackListener implements View.OnClickListener {

	final OilCardTypeActivity activity;

	OilCardTypeBackListener(OilCardTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
