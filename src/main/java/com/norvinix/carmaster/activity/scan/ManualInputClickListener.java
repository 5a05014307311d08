/*
 * Opens ModelSelectActivity with pageSelectIndex 1 in its extras. ScanActivity is not finished and
 * stays underneath.
 */
package com.norvinix.carmaster.activity.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norvinix.carmaster.activity.brand.ModelSelectActivity;

/**
 * 识别失败后“手动输入”：打开选车型页面的VIN码页签
 */
class ManualInputClickListener implements DialogInterface.OnClickListener {

	final ScanActivity activity;

	ManualInputClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ModelSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("pageSelectIndex", 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
