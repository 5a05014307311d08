/*
 * Callback for the oil-card request: on success it reloads the card list from the OilCardHolder
 * singleton into the fragment and shows the first card; on failure it shows a toast.
 */
package com.norvinix.carmaster.fragment.oilcard;

import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.cmcore.model.OilCardHolder;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;

class OilCardInfoListener implements IGetOilCardEvent {
	final OilCardFragment fragment;

	OilCardInfoListener(OilCardFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onGetOilCardInfoComplete(BaseNetEvent event) {
		if (event.state == 1) {
			this.fragment.oilCards = OilCardHolder.getInstance().getOilCards();
			// A null or empty list leaves the card view's visibility untouched, and only the first
			// entry is ever displayed.
			if (this.fragment.oilCards != null && !this.fragment.oilCards.isEmpty()) {
				OilCard card = (OilCard) this.fragment.oilCards.get(0);
				if (card == null) {
					this.fragment.oilCardView.setVisibility(View.GONE);
				} else {
					this.fragment.oilCardView.setVisibility(View.VISIBLE);
					this.fragment.showOilCard(card);
				}
			}
		} else {
			ToastUtil.show(this.fragment.getActivity(), "获取油卡信息失败");
		}
	}
}
