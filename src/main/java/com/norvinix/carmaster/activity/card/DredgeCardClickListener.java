/*
 * Click handler on the oil card home page that opens the card type page to start getting a new
 * card.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

/**
 * 开通油卡：选择油卡类型
 */
class DredgeCardClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	DredgeCardClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OilCardTypeActivity.class));
	}
}
