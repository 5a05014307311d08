/*
 * Passes a clicked category layout to the activity's selection update, together with its mutually
 * exclusive partner.
 */
package com.norvinix.carmaster.activity.maintain;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 点选一个服务类别。小保养和大保养只能选其一：选中一个时取消另一个。
 */
class CategoryClickListener implements View.OnClickListener {

	final SelectCategoryTypeActivity activity;

	CategoryClickListener(SelectCategoryTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// For any layout other than small or big maintenance there is no partner, so
		// updateSelection receives null as its second argument.
		LinearLayout parent = null;
		if (v == activity.smallMaintainLayout) {
			parent = activity.bigMaintainLayout;
		} else if (v == activity.bigMaintainLayout) {
			parent = activity.smallMaintainLayout;
		}
		activity.updateSelection((LinearLayout) v, parent);
	}
}
