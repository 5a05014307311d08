/*
 * Fills AddOilCardActivity's list from OilCardHolder when the card-info request succeeds, or shows
 * a failure toast.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;
import com.norvinix.cmcore.model.OilCardHolder;

import java.util.ArrayList;

class AddOilCardInfoListener implements IGetOilCardEvent {

	final AddOilCardActivity activity;

	AddOilCardInfoListener(AddOilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetOilCardInfoComplete(BaseNetEvent event) {
		if (event.state == 1) {
			activity.oilCards = OilCardHolder.getInstance().getOilCards();
			// A null holder list becomes an empty list, so the adapter receives a non-null list on
			// every success.
			if(activity.oilCards == null) {
				activity.oilCards = new ArrayList();
			}
			activity.adapter.setData(activity.oilCards);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, "数据获取失败");
		}
	}

}
