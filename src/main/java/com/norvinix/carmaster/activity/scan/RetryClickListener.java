/*
 * Forwards the dialog's retry button to ScanActivity.restartCamera.
 */
package com.norvinix.carmaster.activity.scan;

import android.content.DialogInterface;

/**
 * 识别失败后“重试”：重新打开相机
 */
class RetryClickListener implements DialogInterface.OnClickListener {

	final ScanActivity activity;

	RetryClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.restartCamera();
	}
}
