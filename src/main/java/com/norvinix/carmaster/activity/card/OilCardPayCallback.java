/*
 * Payment callback for a card purchase order.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.activity.pay.PayHelper;

/**
 * 购卡订单的支付结果：支付成功后关闭确认页，并通知前面的页面一起关闭
 */
class OilCardPayCallback implements PayHelper.PayCallback {

	final OilCardOrderConfirmActivity activity;

	OilCardPayCallback(OilCardOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid) {
		if (paid) {
			// Only a successful payment closes the page. A failed or cancelled payment leaves it
			// open.
			activity.finishWithResult();
		}
	}
}
