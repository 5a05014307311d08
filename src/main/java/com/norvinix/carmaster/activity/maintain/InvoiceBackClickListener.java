/*
 * Leaves the invoice screen with RESULT_CANCELED and an intent carrying only an empty extras
 * bundle, so no invoice is passed back.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 返回：不开发票
 */
class InvoiceBackClickListener implements View.OnClickListener
{
	final InvoiceInfoActivity	activity;

	InvoiceBackClickListener(InvoiceInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtras(new Bundle());
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}
}
