/*
 * Handles the reply to a VIN search. On success, the found model is stored in UserSession as the
 * current car model, then either submitted to the car store or handed straight back to the caller.
 * On failure, a not-found toast is shown.
 */
package com.norvinix.carmaster.activity.brand;

import android.app.Activity;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventVINSearch;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.CarStoreManager2;
import com.norvinix.cmcore.manager.vin.IVinSearchEvent;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.util.log.Logger;

class VINSearchListener implements IVinSearchEvent {

	final VINFragment fragment;

	VINSearchListener(VINFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveCarModelByVin(BaseNetEvent event) {
		if (event.state == 1) {
			Logger.i(VINFragment.TAG, "event Success");
			EventVINSearch evt = (EventVINSearch) event;
			UserSession.getInstance().carModelType = 0;
			UserSession.getInstance().carModelId = evt.vinCarModel.id;
			UserSession.getInstance().carModelName = evt.vinCarModel.name;
			// When needSubmit is set, the activity stays open here until a submission reply
			// reaches a car-store listener such as VINStoreListener, which closes it.
			if (UserSession.getInstance().needSubmit) {
				((CarStoreManager2) ManagerFactory
						.getManager(CarStoreManager2.class))
						.submitCarModel(UserSession.getInstance().carModelId);
			} else {
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
			}

		} else {
			ToastUtil.show(fragment.getActivity(),"抱歉,查询不到相关车型数据！");
		}
	}

}
