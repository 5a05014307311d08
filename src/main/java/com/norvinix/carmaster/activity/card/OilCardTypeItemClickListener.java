/*
 * Item click handler that opens the purchase page for the chosen card type.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.model.OilCardType;

/**
 * 选中油卡类型：打开购买页面（请求码 4369，购买完成后一并关闭本页）
 */
class OilCardTypeItemClickListener implements AdapterView.OnItemClickListener {

	final OilCardTypeActivity activity;

	OilCardTypeItemClickListener(OilCardTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OilCardType type = (OilCardType) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, PurchaseOilCardActivity.class);
		// The row's OilCardType object itself is passed as the "oilCardType" extra.
		intent.putExtra("oilCardType", type);
		// Request code 4369 must match the code the card type page checks when the purchase page
		// returns.
		activity.startActivityForResult(intent, 4369);
	}
}
