/*
 * Each click moves to the next saved invoice entry, wrapping to the start, and fills the order
 * form with it.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

import com.norvinix.cmcore.model.InvoiceInfo;

/**
 * 依次换用已保存的下一份发票信息
 */
class SwitchInvoiceInfoClickListener implements View.OnClickListener {

	final OilCardOrderConfirmActivity activity;
	/**
	 * Starts at 0, so the first click shows the second entry. With 3 entries, clicks show 1, 2, 0,
	 * 1.
	 */
	private int index = 0;

	SwitchInvoiceInfoClickListener(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.invoiceInfoList == null || activity.invoiceInfoList.isEmpty()) {
			return;
		}
		index = (index + 1) % activity.invoiceInfoList.size();
		InvoiceInfo info = (InvoiceInfo) activity.invoiceInfoList.get(index);
		// Invoice type 2 selects option index 1; any other type selects index 0.
		activity.setInvoiceType(info.getType() == 2 ? 1 : 0);
		activity.fillInvoiceInfo(info);
	}
}
