/*
 * Click handler for the card number that opens the full list of the user's oil cards.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

/**
 * 点击卡号：查看我的全部油卡
 */
class OilCardNumberClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	OilCardNumberClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AddOilCardActivity.class));
	}
}
