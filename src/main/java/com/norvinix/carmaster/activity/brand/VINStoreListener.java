/*
 * Reacts to car-store events for VINFragment, in the same way as BrandCarStoreListener: only a
 * submitted car model is handled, and the hosting activity closes whatever the outcome.
 */
package com.norvinix.carmaster.activity.brand;

import android.app.Activity;
import android.text.TextUtils;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.model.UserSession;

class VINStoreListener implements ICarStoreEvent {

	final VINFragment fragment;

	VINStoreListener(VINFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveCarStoreInfo(BaseNetEvent event) {
	}

	@Override
	public void onNewCarModelSubmitted(BaseNetEvent event) {
		if (event.state != 1) {
			ToastUtil.show(fragment.getActivity(), event.msg);
		}
		// The result depends only on UserSession holding a non-zero model id, not on the
		// submission state. After a VIN match, that id is already set.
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
