/*
 * Click handler that opens the phone dialer with the customer service number from resources.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvinix.carmaster.R;

/**
 * 联系客服：打开拨号界面
 */
class ContactCustomerClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	ContactCustomerClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the number. The user still has to press call, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.oil_card_service_phone)));
		activity.startActivity(intent);
	}
}
