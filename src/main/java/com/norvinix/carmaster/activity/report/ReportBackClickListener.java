/*
 * Finishes ReportActivity when the attached view is clicked.
 */
package com.norvinix.carmaster.activity.report;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportBackClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
