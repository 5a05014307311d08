/*
 * A long press on a car row records its position on the activity and asks for confirmation, naming
 * the model. On confirm it asks CarStoreManager2 to delete that car by id.
 */
package com.norvinix.carmaster.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.model.CarModel2;

/**
 * 长按车型，确认后删除
 */
class ModelItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyCarStoreActivity activity;

	ModelItemLongClickListener(MyCarStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		// Final so the confirm handler can use it after this method returns.
		final CarModel2 car = (CarModel2) parent.getItemAtPosition(position);
		new AlertDialog.Builder(activity).setTitle("删除车型")
				.setMessage("确定删除 " + car.modelName + " 吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((CarStoreManager2) ManagerFactory.getManager(CarStoreManager2.class))
								.deleteCarModel(car.id);
					}
				}).show();
		// Returning true consumes the long press, so ModelItemClickListener does not also fire and
		// change the default.
		return true;
	}
}
