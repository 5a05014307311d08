/*
 * Title-bar back handler that sends the click to the activity's onBackPressed, so the title button
 * and the system back key act the same.
 */
package com.norvinix.carmaster.activity.brand;

import android.view.View;

/**
 * 返回：在品牌页签上逐级退回
 */
class ModelSelectBackListener implements View.OnClickListener {

	final ModelSelectActivity activity;

	ModelSelectBackListener(ModelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
