/*
 * Click handler that shows a single-choice dialog of invoice types.
 */
package com.norvinix.carmaster.activity.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择发票类型（普通 / 专用）
 */
class InvoiceTypeClickListener implements View.OnClickListener {

	final OilCardOrderConfirmActivity activity;

	InvoiceTypeClickListener(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The current invoiceType is passed as the checked index, so the dialog opens with the
		// current choice selected.
		new AlertDialog.Builder(activity).setTitle("发票类型")
				.setSingleChoiceItems(activity.invoiceTitleAdapter, activity.invoiceType,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The chosen index goes to setInvoiceType, and the dialog closes
								// right after the choice.
								activity.setInvoiceType(which);
								dialog.dismiss();
							}
						}).show();
	}
}
