/*
 * Receives location fixes and stores the latest coordinates on the nearby-station activity. It
 * starts loading the first page of stations only on the first usable fix.
 */
package com.norvinix.carmaster.activity.card;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果：第一次取得位置后加载附近油站的第一页
 */
class StationLocationListener implements BDLocationListener {

	final AroundOilStationActivity activity;

	StationLocationListener(AroundOilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// A zero latitude or longitude counts as no fix yet. This must be read before the
		// coordinates are overwritten, so later fixes only update the position and do not reload.
		boolean firstFix = activity.latitude == 0 || activity.longitude == 0;
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		if (firstFix) {
			activity.pageIndex = 1;
			activity.isRefresh = true;
			activity.loadOilStations();
		}
	}
}
