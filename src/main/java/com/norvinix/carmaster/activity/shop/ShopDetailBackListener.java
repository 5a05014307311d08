/*
 * Back button for the shop detail page: a click finishes the activity and returns to the previous
 * screen.
 */
package com.norvinix.carmaster.activity.shop;

import android.view.View;

class ShopDetailBackListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	ShopDetailBackListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
