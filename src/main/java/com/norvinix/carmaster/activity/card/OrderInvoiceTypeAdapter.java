/*
 * Invoice type adapter for the order confirmation page. It only passes the context and activity on
 * to its parent adapter.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;

import com.norvinix.carmaster.adapter.InvoiceTypeAdapter;

/**
 * 购卡确认页的发票类型
 */
class OrderInvoiceTypeAdapter extends InvoiceTypeAdapter {

	OrderInvoiceTypeAdapter(Context context, OilCardOrderConfirmActivity activity) {
		super(context, activity);
	}
}
