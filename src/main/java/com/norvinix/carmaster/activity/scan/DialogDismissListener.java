/*
 * When the dialog is dismissed, restarts ScanActivity's camera preview if a camera exists.
 * startPreview can throw RuntimeException; it is caught and printed so closing the dialog cannot
 * crash the screen.
 */
package com.norvinix.carmaster.activity.scan;

import android.content.DialogInterface;

/**
 * 出错对话框关闭后恢复预览（拍照后预览已停止）
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

	final ScanActivity activity;

	DialogDismissListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.camera != null) {
			try {
				activity.camera.startPreview();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
