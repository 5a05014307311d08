/*
 * Item click handler for the recharge amount grid.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择充值面额
 */
class ChargeTypeItemClickListener implements AdapterView.OnItemClickListener {

	final OilCardChargeActivity activity;

	ChargeTypeItemClickListener(OilCardChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored on both the activity and the adapter, so the amount used later
		// matches the highlighted item.
		activity.selectedTypeIndex = position;
		activity.chargeTypeAdapter.setSelectedIndex(position);
	}
}
