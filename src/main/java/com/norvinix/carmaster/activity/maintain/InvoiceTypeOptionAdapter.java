/*
 * Invoice type adapter for the invoice info activity that only passes its constructor arguments on
 * to InvoiceTypeAdapter.
 */
package com.norvinix.carmaster.activity.maintain;

import android.content.Context;

import com.norvinix.carmaster.adapter.InvoiceTypeAdapter;

/**
 * 发票信息页的发票类型
 */
class InvoiceTypeOptionAdapter extends InvoiceTypeAdapter
{
	InvoiceTypeOptionAdapter(Context context, InvoiceInfoActivity activity)
	{
		super(context, activity);
	}
}
