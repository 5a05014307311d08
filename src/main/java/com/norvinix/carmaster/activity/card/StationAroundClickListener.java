/*
 * Opens the nearby-station screen; the oil card activity is held only so the new screen can be
 * started from it.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

/**
 * 附近油站
 */
class StationAroundClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	StationAroundClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AroundOilStationActivity.class));
	}
}
