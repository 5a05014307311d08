/*
 * Payment callback for paying an existing recharge order again.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.util.ToastUtil;

/**
 * 重新支付已提交的充值订单的结果
 */
class ExistingOrderPayCallback implements PayHelper.PayCallback {

	final OilCardChargeActivity activity;

	ExistingOrderPayCallback(OilCardChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid) {
		if (paid) {
			// Clearing orderId only on success keeps the unpaid order for another attempt.
			activity.orderId = "";
			ToastUtil.show(activity, "充值成功");
		}
	}
}
