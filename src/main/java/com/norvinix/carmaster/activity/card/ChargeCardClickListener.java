/*
 * Click handler on the oil card home page that opens the recharge page.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

/**
 * 油卡充值
 */
class ChargeCardClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	ChargeCardClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OilCardChargeActivity.class));
	}
}
