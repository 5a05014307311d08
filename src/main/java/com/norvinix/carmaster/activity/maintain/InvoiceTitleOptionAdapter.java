/*
 * Invoice title adapter for the invoice info activity that adds nothing beyond a package-level
 * constructor.
 */
package com.norvinix.carmaster.activity.maintain;

import android.content.Context;

import com.norvinix.carmaster.adapter.InvoiceTitleAdapter;

/**
 * 发票信息页的发票抬头
 */
class InvoiceTitleOptionAdapter extends InvoiceTitleAdapter
{
	InvoiceTitleOptionAdapter(Context context, InvoiceInfoActivity activity)
	{
		super(context, activity);
	}
}
