/*
 * Returns the invoice to the caller only when the activity's validation and collection step
 * succeeds. The invoice type is set from the selected option just before it is sent.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * “保存”：检查通过后把发票信息带回预约页面
 */
class InvoiceSaveClickListener implements View.OnClickListener
{
	final InvoiceInfoActivity	activity;

	InvoiceSaveClickListener(InvoiceInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.validateAndCollect())
		{
			// typeIndex 0 为普通发票（类型 1），1 为专用发票（类型 2）
			activity.invoiceInfo.setType(activity.typeIndex + 1);
			Intent intent = new Intent();
			intent.putExtra("invoice", activity.invoiceInfo);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
