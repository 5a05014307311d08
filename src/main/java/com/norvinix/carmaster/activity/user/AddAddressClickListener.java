/*
 * A footer click on the address list opens the new-address screen with startActivity, so no result
 * comes back to the list page.
 */
package com.norvinix.carmaster.activity.user;

import android.content.Intent;
import android.view.View;

/**
 * 地址列表页脚的“新增地址”
 */
class AddAddressClickListener implements View.OnClickListener {

	final ToDoorAddressActivity activity;

	AddAddressClickListener(ToDoorAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NewDoorAddressActivity.class));
	}
}
