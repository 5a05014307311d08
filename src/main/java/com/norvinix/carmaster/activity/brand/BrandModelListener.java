/*
 * Receives the two stages of a car-model request for BrandModelFragment. The first stage reveals
 * the content view and hands over the whole event, while later stages pass only the parent car
 * taken from an EventGetCarModel. Any state other than 1 shows a network-failure toast.
 */
package com.norvinix.carmaster.activity.brand;

import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetCarModel;
import com.norvinix.cmcore.manager.carmodel.IModelEvent;
import com.norvinix.common.util.log.Logger;

class BrandModelListener implements IModelEvent {

	final BrandModelFragment fragment;

	BrandModelListener(BrandModelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveCarModelFirst(BaseNetEvent event) {
		if (event.state == 1) {
			Logger.i(BrandModelFragment.TAG, "modelEvent Success");
			// The content stays hidden until the first successful load.
			fragment.contentView.setVisibility(View.VISIBLE);
			fragment.onModelFirstLoaded(event);
		} else {
			ToastUtil.show(fragment.getActivity(), "数据获取失败，请注意检查网络!");
		}

	}

	@Override
	public void onReceiveCarModelRest(BaseNetEvent event) {
		Logger.d(BrandModelFragment.TAG, "onReceiveCarModelRest");
		if(event.state == 1) {
			EventGetCarModel evt = (EventGetCarModel) event;
			fragment.onModelRestLoaded(evt.parentCar);
		}else {
			ToastUtil.show(fragment.getActivity(), "数据获取失败，请注意检查网络!");
		}
	}

}
