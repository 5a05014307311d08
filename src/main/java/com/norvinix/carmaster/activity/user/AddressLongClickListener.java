/*
 * A long press on an address row records its position on the activity and asks for confirmation,
 * naming the address. On confirm it asks AddressManager to delete the address by id; cancel does
 * nothing.
 */
package com.norvinix.carmaster.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.address.AddressManager;
import com.norvinix.cmcore.model.ToDoorAddress;

/**
 * 长按地址，确认后删除
 */
class AddressLongClickListener implements AdapterView.OnItemLongClickListener {

	final ToDoorAddressActivity activity;

	AddressLongClickListener(ToDoorAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		// Declared final so the dialog's click handler can read it after this method returns.
		final ToDoorAddress address = (ToDoorAddress) parent.getItemAtPosition(position);
		new AlertDialog.Builder(activity).setTitle("删除地址")
				.setMessage("确定删除地址 " + address.address + " 吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((AddressManager) ManagerFactory.getManager(AddressManager.class))
								.deleteUserAddress(address.id);
					}
				}).show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
