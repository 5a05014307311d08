/*
 * A footer click on the car store page delegates to the activity's openModelSelect.
 */
package com.norvinix.carmaster.activity.user;

import android.view.View;

/**
 * 车家页脚的“添加车型”
 */
class AddModelClickListener implements View.OnClickListener {

	final MyCarStoreActivity activity;

	AddModelClickListener(MyCarStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openModelSelect();
	}
}
