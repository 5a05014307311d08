/*
 * Click handler that toggles whether an invoice is wanted on the order confirmation page.
 */
package com.norvinix.carmaster.activity.card;

import android.view.View;

import com.norvinix.carmaster.R;

/**
 * 是否需要发票：切换勾选状态并显示或隐藏发票信息
 */
class InvoiceChoiceClickListener implements View.OnClickListener {

	final OilCardOrderConfirmActivity activity;

	InvoiceChoiceClickListener(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first, so the icon and visibility below both follow the new value.
		activity.invoiceEnabled = !activity.invoiceEnabled;
		activity.ivInvoiceChoice.setImageResource(activity.invoiceEnabled
				? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_unselected);
		activity.llInvoiceContent.setVisibility(activity.invoiceEnabled ? View.VISIBLE : View.GONE);
	}
}
