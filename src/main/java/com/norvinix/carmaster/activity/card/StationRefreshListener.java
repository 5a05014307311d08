/*
 * Pages the nearby-station list: pull-down resets to page one and reloads, and pull-up asks for
 * the next page while fewer stations are held than the reported total.
 */
package com.norvinix.carmaster.activity.card;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norvinix.carmaster.util.ToastUtil;

/**
 * 下拉刷新第一页；上拉在还有油站时加载下一页
 */
class StationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final AroundOilStationActivity activity;

	StationRefreshListener(AroundOilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.isRefresh = true;
		// With the total cleared, a pull-up made before the reload returns finds no more data.
		activity.totalCount = 0;
		activity.loadOilStations();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		if (activity.stations.size() < activity.totalCount) {
			activity.pageIndex++;
			activity.isRefresh = false;
			activity.loadOilStations();
		} else {
			ToastUtil.show(activity, "没更多数据了");
			// When there is nothing left to load, the refresh indicator is still ended; the call
			// is posted to the view so it runs after this callback returns.
			refreshView.post(new Runnable() {
				@Override
				public void run() {
					refreshView.onRefreshComplete();
				}
			});
		}
	}
}
