/*
 * Tapping a car row stores its position on the activity and asks CarStoreManager2 to make that car
 * the default, by its id.
 */
package com.norvinix.carmaster.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.model.CarModel2;

/**
 * 点击车型设为默认车型；由其他页面打开来选车时，列表刷新后带结果返回。
 */
class ModelItemClickListener implements AdapterView.OnItemClickListener {

	final MyCarStoreActivity activity;

	ModelItemClickListener(MyCarStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		CarModel2 car = (CarModel2) parent.getItemAtPosition(position);
		// getCallingActivity is non-null only when the page was started for a result, so
		// pendingSelect marks that a caller is waiting for the choice.
		activity.pendingSelect = activity.getCallingActivity() != null;
		CarStoreManager2 manager = (CarStoreManager2) ManagerFactory.getManager(CarStoreManager2.class);
		manager.changeDefAuto(String.valueOf(car.id));
	}
}
