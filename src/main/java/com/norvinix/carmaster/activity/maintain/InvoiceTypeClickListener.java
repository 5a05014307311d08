/*
 * Shows a single-choice dialog of invoice types, starting at the current option. A choice updates
 * the activity's index, type, label and the visibility of the special-invoice fields, then closes
 * the dialog.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择发票类型：普通发票（1）或专用发票（2，需填写公司信息）
 */
class InvoiceTypeClickListener implements View.OnClickListener
{
	final InvoiceInfoActivity	activity;

	InvoiceTypeClickListener(InvoiceInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(activity).setTitle("发票类型")
				.setSingleChoiceItems(activity.typeAdapter, activity.typeIndex,
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								activity.typeIndex = which;
								// The type is the index plus one, so option 1 gives type 2, which
								// also shows the special-invoice layout.
								activity.invoiceType = which + 1;
								activity.invoiceTypeView.setText(activity.typeAdapter.getItem(which).toString());
								activity.specialInvoiceLayout.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
								dialog.dismiss();
							}
						}).show();
	}
}
