/*
 * Title-bar back handler that finishes the oil station detail page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class DetailBackClickListener implements View.OnClickListener {

	final AroundOilStationDetailActivity activity;

	DetailBackClickListener(AroundOilStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
