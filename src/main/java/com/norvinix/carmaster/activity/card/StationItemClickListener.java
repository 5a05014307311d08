/*
 * Opens the station detail screen for a tapped list row and passes the chosen station as the
 * "oilStation" extra.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.cmcore.model.OilStation;

/**
 * 点击油站：在地图上查看
 */
class StationItemClickListener implements AdapterView.OnItemClickListener {

	final AroundOilStationActivity activity;

	StationItemClickListener(AroundOilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有下拉刷新的表头，按列表取条目
		Object item = parent.getItemAtPosition(position);
		// A row that doesn't hold an OilStation, such as the refresh header, opens nothing.
		if (!(item instanceof OilStation)) {
			return;
		}
		Intent intent = new Intent(activity, AroundOilStationDetailActivity.class);
		intent.putExtra("oilStation", (OilStation) item);
		activity.startActivity(intent);
	}
}
