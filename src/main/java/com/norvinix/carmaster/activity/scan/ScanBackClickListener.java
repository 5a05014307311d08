/*
 * Finishes ScanActivity when the attached view is clicked.
 */
package com.norvinix.carmaster.activity.scan;

import android.view.View;

class ScanBackClickListener implements View.OnClickListener {

	final ScanActivity activity;

	ScanBackClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
