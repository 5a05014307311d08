/*
 * Drives paging of the order list through the static OrderActivity.pageIndex. Pull-down sets it to
 * 1, marks the load as initial and requests page 1. Pull-up requests the next page, marked as
 * load-more, only while pageIndex is below totalCount; otherwise it just closes the indicator.
 */
package com.norvinix.carmaster.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.OrderRequestManager;

/**
 * 下拉重新加载第一页，上拉加载下一页（没有更多页时直接收起）。
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final OrderActivity activity;

	OrderRefreshListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is static, so every OrderActivity instance shares it.
		OrderActivity.pageIndex = 1;
		activity.isInitialLoad = true;
		((OrderRequestManager) ManagerFactory.getManager(OrderRequestManager.class))
				.reqOrderMainList(OrderActivity.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// totalCount 为总页数
		if (OrderActivity.pageIndex < activity.totalCount) {
			// Example: pageIndex 2 with totalCount 3 requests page 3; at 3 of 3, nothing is
			// requested.
			OrderActivity.pageIndex++;
			activity.isLoadingMore = true;
			((OrderRequestManager) ManagerFactory.getManager(OrderRequestManager.class))
					.reqOrderMainList(OrderActivity.pageIndex);
		} else {
			// onRefreshComplete is posted, so it runs after this callback has returned rather than
			// inside it.
			refreshView.post(new Runnable() {
				@Override
				public void run() {
					refreshView.onRefreshComplete();
				}
			});
		}
	}
}
