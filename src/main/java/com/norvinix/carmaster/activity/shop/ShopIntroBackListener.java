/*
 * Back button for the shop intro page: a click finishes the activity and returns to the previous
 * screen.
 */
package com.norvinix.carmaster.activity.shop;

import android.view.View;

class ShopIntroBackListener implements View.OnClickListener {
	final ShopIntroActivity activity;

	ShopIntroBackListener(ShopIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
