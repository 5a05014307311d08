/*
 * Each click fills InvoiceInfoActivity's form with the next saved invoice entry, wrapping around
 * to the start. A null or empty list does nothing. The constructor takes the activity from an
 * InvoiceInfoListListener.
 */
package com.norvinix.carmaster.activity.maintain;

import android.view.View;

/**
 * 依次换用已保存的下一份发票信息
 */
class SwitchInvoiceClickListener implements View.OnClickListener
{
	final InvoiceInfoActivity	activity;
	private int					index	= 0;

	SwitchInvoiceClickListener(InvoiceInfoListListener listener)
	{
		this.activity = listener.activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.invoiceInfoList == null || activity.invoiceInfoList.isEmpty()) return;

		// With 3 entries, clicks show entries 1, 2, 0, 1 and so on, since index starts at 0. The
		// modulo keeps index in range even if the list has shrunk.
		index = (index + 1) % activity.invoiceInfoList.size();
		activity.fillForm(activity.invoiceInfoList.get(index));
	}
}
