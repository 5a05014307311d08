/*
 * Invoice title adapter for the order confirmation page. It only passes the context and activity
 * on to its parent adapter.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;

import com.norvinix.carmaster.adapter.InvoiceTitleAdapter;

/**
 * 购卡确认页的发票抬头
 */
class OrderInvoiceTitleAdapter extends InvoiceTitleAdapter {

	OrderInvoiceTitleAdapter(Context context, OilCardOrderConfirmActivity activity) {
		super(context, activity);
	}
}
