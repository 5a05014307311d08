/*
 * Handles order-list, refund and cancel responses for OrderFragment, changing its fields and the
 * static adapter, page index and reload flag that OrderFragment shares. A successful refund or
 * cancel resets to page 1, sets reloadFlag and requests the list again. That response then arrives
 * in onOrderMainReceived, which replaces the adapter data and clears the flag. Otherwise the
 * fragment's replaceOnNext or appendOnNext flag decides whether a page replaces or extends the
 * list.
 */
package com.norvinix.carmaster.fragment.order;

import android.view.View;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.adapter.OrderListAdapter;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetOrderMainList;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.IOrderEvent;
import com.norvinix.cmcore.manager.order.OrderRequestManager;
import com.norvinix.common.util.log.Logger;

class OrderEventListener implements IOrderEvent {
	final OrderFragment fragment;

	OrderEventListener(OrderFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onOrderMainReceived(BaseNetEvent event) {
		if (event.state == 1) {
			// A refresh response only redraws the current adapter data and ends the list's refresh
			// state; its orders and page count are not read.
			if (this.fragment.refreshing) {
				this.fragment.refreshing = false;
				OrderFragment.adapter.notifyDataSetChanged();
				this.fragment.listView.onRefreshComplete();
			} else {
				EventGetOrderMainList orderEvent = (EventGetOrderMainList) event;
				this.fragment.pageCount = orderEvent.mainOrderList.pageCount;
				Logger.debug(OrderFragment.TAG, "event="
						+ orderEvent.mainOrderList.orders);
				if (OrderFragment.adapter == null) {
					OrderFragment.adapter = new OrderListAdapter(
							this.fragment.context);
				}

				// A reload after a refund or cancel skips the empty-view toggle, so the empty view
				// and list keep whatever visibility they had.
				if (OrderFragment.reloadFlag) {
					OrderFragment.adapter
							.setData(orderEvent.mainOrderList.orders);
					OrderFragment.reloadFlag = false;
				} else {
					if (orderEvent.mainOrderList.orders
							.size() == 0) {
						this.fragment.emptyView.setVisibility(View.VISIBLE);
						this.fragment.listView.setVisibility(View.GONE);
					} else {
						this.fragment.emptyView.setVisibility(View.GONE);
						this.fragment.listView.setVisibility(View.VISIBLE);
					}

					// Replace wins when both flags are set, and only replaceOnNext is cleared
					// then. With neither set, the page is dropped but the adapter still redraws.
					if (this.fragment.replaceOnNext) {
						OrderFragment.adapter
								.setData(orderEvent.mainOrderList.orders);
						this.fragment.replaceOnNext = false;
					} else if (this.fragment.appendOnNext) {
						OrderFragment.adapter
								.addData(orderEvent.mainOrderList.orders);
						this.fragment.appendOnNext = false;
					}
				}

				OrderFragment.adapter.notifyDataSetChanged();
				this.fragment.listView.onRefreshComplete();
			}
		} else {
			// A failed response also clears refreshing, so the next success is handled as a page
			// load.
			this.fragment.refreshing = false;
			this.fragment.listView.onRefreshComplete();
			ToastUtil.show(this.fragment.getActivity(), "没有订单");
		}
	}

	@Override
	public void onOrderRefunded(BaseNetEvent event) {
		if (event.state == 1) {
			Logger.debug(OrderFragment.TAG, "refunded here");
			OrderFragment.pageIndex = 1;
			OrderFragment.reloadFlag = true;
			((OrderRequestManager) ManagerFactory
					.getManager(OrderRequestManager.class))
					.reqOrderMainList(OrderFragment.pageIndex);
		}
	}

	@Override
	public void onOrderCancelled(BaseNetEvent event) {
		if (event.state == 1) {
			ToastUtil.show(this.fragment.context, "订单已取消");
			OrderFragment.pageIndex = 1;
			OrderFragment.reloadFlag = true;
			((OrderRequestManager) ManagerFactory
					.getManager(OrderRequestManager.class))
					.reqOrderMainList(OrderFragment.pageIndex);
		} else {
			ToastUtil.show(this.fragment.context, "订单取消失败");
		}
	}

	@Override
	public void onOrderReservationSubmitted(BaseNetEvent event) {
		
	}
}
