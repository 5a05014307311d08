/*
 * Closes the category selection screen without setting a result, so the caller receives the
 * default canceled result.
 */
package com.norvinix.carmaster.activity.maintain;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SelectCategoryTypeActivity activity;

	BackClickListener(SelectCategoryTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
