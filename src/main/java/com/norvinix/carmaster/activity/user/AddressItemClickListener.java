/*
 * Handles a tap on an address row by storing the position on the activity. The row then becomes
 * the result of the address picker. For any other requestAction, the row's id is sent to
 * AddressManager to make it the new default.
 */
package com.norvinix.carmaster.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.model.ToDoorAddress;

/**
 * 选地址时返回点中的地址；否则把它设为默认地址。
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final ToDoorAddressActivity activity;

	AddressItemClickListener(ToDoorAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.clickedPosition = position;
		ToDoorAddress address = (ToDoorAddress) parent.getItemAtPosition(position);
		// requestAction must not be null, or equals throws; getAddress means the page was opened
		// to pick an address.
		if (activity.requestAction.equals("getAddress")) {
			Intent intent = new Intent(activity, ReserveThenPayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("addressSelected", address.toString());
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			((AddressManager) ManagerFactory.getManager(AddressManager.class))
					.changeDefAddress(String.valueOf(address.id));
		}
	}
}
