/*
 * Closes the nearby-station screen when its back control is clicked.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

/**
 * 返回
 */
class StationBackClickListener implements View.OnClickListener {

	final AroundOilStationActivity activity;

	StationBackClickListener(AroundOilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
