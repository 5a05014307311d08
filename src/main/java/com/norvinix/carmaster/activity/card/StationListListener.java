/*
 * Merges each oil-station page reply into AroundOilStationActivity's list, and shows a toast when
 * the request fails or returns no list.
 */
package com.norvinix.carmaster.activity.card;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.oilstation.IGetOilStationEvent;
import com.norvinix.cmcore.model.OilStationList;

class StationListListener implements IGetOilStationEvent {
	final AroundOilStationActivity activity;

	StationListListener(AroundOilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOilStationListReqComplete(BaseNetEvent event) {
		// The pull indicator is reset first, so it stops on success and failure alike.
		activity.listView.onRefreshComplete();
		if (event.state == 1) {
			if (activity.totalCount == 0) {
				activity.totalCount = OilStationList.getInstance().getTotal();
			}
			if (OilStationList.getInstance().getList() != null) {
				// A refresh replaces the current stations; otherwise the page is appended. For
				// example, 10 shown plus 10 more gives 20.
				if (activity.isRefresh) {
					activity.stations.clear();
				}
				activity.stations.addAll(OilStationList.getInstance().getList());
				activity.stationAdapter.setData(activity.stations);
			} else {
				ToastUtil.show(activity.context, "没更多数据了");
			}
		} else {
			ToastUtil.show(activity.context, "获取油站列表失败，请检查网络设置");
		}
	}
}
