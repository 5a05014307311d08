/*
 * Forwards clicks to ScanActivity.toggleFlash, which holds the flash logic.
 */
package com.norvinix.carmaster.activity.scan;

import android.view.View;

/**
 * 闪光灯开关
 */
class FlashClickListener implements View.OnClickListener {

	final ScanActivity activity;

	FlashClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleFlash();
	}
}
