/*
 * Payment callback for a newly created recharge order.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.util.ToastUtil;

/**
 * 新充值订单的支付结果：付款后这张订单已完成，再次充值要重新下单
 */
class NewOrderPayCallback implements PayHelper.PayCallback {

	final OilCardChargeActivity activity;

	NewOrderPayCallback(OilCardChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid) {
		if (paid) {
			// Clearing orderId on success means the next recharge creates a new order. A failure
			// keeps the ID.
			activity.orderId = "";
			ToastUtil.show(activity, "充值成功");
		}
	}
}
