/*
 * Applies an at-home hour choice: it checks the row in the activity's adapter, sets the hour and
 * closes the dialog.
 */
package com.norvinix.carmaster.activity.shop;

import android.content.DialogInterface;

/**
 * 上门服务时间段选择：第 which 项对应 9 + which 点。
 */
class ToDoorHourListener implements DialogInterface.OnClickListener {

	final ToDoorServiceActivity activity;

	ToDoorHourListener(ToDoorServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hourAdapter.setCheckedIndex(which);
		// Row 3, for example, gives 12.
		activity.setHour(9 + which);
		dialog.dismiss();
	}
}
