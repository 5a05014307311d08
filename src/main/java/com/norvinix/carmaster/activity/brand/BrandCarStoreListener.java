/*
 * Reacts to car-store events for BrandModelFragment. Only the submission of a new car model does
 * anything: it closes the hosting activity once the server answers.
 */
package com.norvinix.carmaster.activity.brand;

import android.app.Activity;
import android.text.TextUtils;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.model.UserSession;

class BrandCarStoreListener implements ICarStoreEvent {
	
	final BrandModelFragment fragment;

	BrandCarStoreListener(BrandModelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveCarStoreInfo(BaseNetEvent event) {
	}

	@Override
	public void onNewCarModelSubmitted(BaseNetEvent event) {
		// A state other than 1 is a failure. The server's message is shown, but the activity still
		// closes below.
		if (event.state != 1) {
			ToastUtil.show(fragment.getActivity(), event.msg);
		}
		if(UserSession.getInstance().carModelId != 0) {
			fragment.getActivity().setResult(Activity.RESULT_OK);
		}
		fragment.getActivity().finish();
	}

	@Override
	public void onCarModelDeleted(BaseNetEvent event) {
		
	}

	@Override
	public void onDefAutoChanged(BaseNetEvent event) {
		
	}

}
