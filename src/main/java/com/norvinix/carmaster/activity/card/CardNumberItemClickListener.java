/*
 * Item click handler for the card number popup. It puts the chosen number into the recharge page's
 * card field and closes the popup.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.norvinix.carmaster.adapter.OilCardNumberAdapter;

/**
 * 从弹出的卡号列表中选一张卡
 */
class CardNumberItemClickListener implements AdapterView.OnItemClickListener {

	final OilCardChargeActivity activity;
	final OilCardNumberAdapter adapter;
	final PopupWindow window;

	CardNumberItemClickListener(OilCardChargeActivity activity, OilCardNumberAdapter adapter, PopupWindow window) {
		this.activity = activity;
		this.adapter = adapter;
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The text comes from the adapter by position, so it matches what the row showed.
		activity.cardNumberView.setText(adapter.getItem(position));
		window.dismiss();
	}
}
