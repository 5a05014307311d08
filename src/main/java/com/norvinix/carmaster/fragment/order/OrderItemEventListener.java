/*
 * On receiving an order item, records its id and the amount due in the fragment and starts payment
 * through the fragment's payHelper; a failed response shows a network-check toast.
 */
package com.norvinix.carmaster.fragment.order;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.order.ModifyOrderRequest;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetSpecOrderItem;
import com.norvinix.cmcore.manager.orderitem.IOrderItemEvent;
import com.norvinix.common.util.log.Logger;

class OrderItemEventListener implements IOrderItemEvent {
	final OrderFragment fragment;

	OrderItemEventListener(OrderFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onReceiveOrderItem(BaseNetEvent event) {
		if (event.state == 1) {
			Logger.debug(OrderFragment.TAG, "data received");
			ModifyOrderRequest req = ((EventGetSpecOrderItem) event).itemResult;
			this.fragment.payOrderId = req.orderId;
			// Amount due is fee minus discount; for example, a fee of 200 and a discount of 50
			// give a balance of 150, stored on the fragment before startPay reads it back.
			this.fragment.balance = req.fee
					- req.discount;
			Logger.debug(OrderFragment.TAG,
					"fee=" + req.fee);
			this.fragment.payHelper.startPay(
					this.fragment.payOrderId,
					"示例汽车保养",
					"示例保养订单支付",
					this.fragment.balance,
					this.fragment.listView);
		} else {
			ToastUtil.show(this.fragment.getActivity(), "请注意检查网络！");
		}
	}
}
