/*
 * Marker click handler on the station map. It shows the station's name and address in a toast.
 */
package com.norvinix.carmaster.activity.card;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.norvinix.carmaster.util.ToastUtil;

/**
 * 点击地图上的油站标记：显示油站名称和地址
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final AroundOilStationDetailActivity activity;

	MarkerClickListener(AroundOilStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (activity.oilStation != null) {
			ToastUtil.show(activity, activity.oilStation.getName() + "\n" + activity.oilStation.getAddress());
		}
		// Returns true for every marker, even when oilStation is null and no toast appears, so the
		// map's default marker handling does not run.
		return true;
	}
}
