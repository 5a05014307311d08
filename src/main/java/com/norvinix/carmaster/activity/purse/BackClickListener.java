/*
 * Finishes MyPurseActivity when the attached view is clicked.
 */
package com.norvinix.carmaster.activity.purse;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyPurseActivity activity;

	BackClickListener(MyPurseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
