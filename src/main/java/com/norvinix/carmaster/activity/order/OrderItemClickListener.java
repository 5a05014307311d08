/*
 * Handles taps in the order list. An OrderInfo row that OrderListAdapter reports as unpaid
 * triggers a request, through OrderItemService, for that order's details by id. Paid orders and
 * any other rows do nothing here.
 */
package com.norvinix.carmaster.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.norvinix.carmaster.adapter.OrderListAdapter;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.orderitem.OrderItemService;
import com.norvinix.cmcore.model.OrderInfo;

/**
 * 点击未付款的订单：取订单详情，收到后按应付金额发起支付。
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderActivity activity;

	OrderItemClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Positions whose item is null or not an OrderInfo are ignored.
		if (!(item instanceof OrderInfo)) {
			return;
		}
		OrderInfo order = (OrderInfo) item;
		if (OrderListAdapter.isUnpaid(order)) {
			((OrderItemService) ManagerFactory.getManager(OrderItemService.class)).reqOrderItem(order.id);
		}
	}
}
