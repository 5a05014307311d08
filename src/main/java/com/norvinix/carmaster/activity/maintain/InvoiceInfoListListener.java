/*
 * Handles the saved invoice list for an InvoiceInfoActivity. On success it stores the list on the
 * activity, lets selectFirstInvoice fill the form from the first entry when no invoice is held
 * yet, and only then attaches the click listener to the switch-invoice view.
 */
package com.norvinix.carmaster.activity.maintain;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetInvoiceInfoList;
import com.norvinix.cmcore.manager.invoice.IGetInvoiceInfoListEvent;

/**
 * 发票信息列表事件监听器。
 * 
 */
class InvoiceInfoListListener implements IGetInvoiceInfoListEvent
{
	// ================================================================================
	final InvoiceInfoActivity	activity;

	// ================================================================================
	InvoiceInfoListListener(InvoiceInfoActivity activity)
	{
		this.activity = activity;
	}

	// ================================================================================
	@Override
	public void onReceiveInvoiceInfoList(BaseNetEvent event)
	{
		// Failures are dropped without a toast, leaving the list null and the switch view without
		// this listener.
		if (event.state != 1) return;

		EventGetInvoiceInfoList ev = (EventGetInvoiceInfoList) event;
		activity.invoiceInfoList = ev.getInvoiceInfoList();
		activity.selectFirstInvoice();
		activity.findViewById(R.id.iv_switch_invoice_info)
				.setOnClickListener(new SwitchInvoiceClickListener(this));
	}
}
