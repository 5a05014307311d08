/*
 * Lists oil stations with name, address, formatted distance and activation status, caching the
 * four text views in a ViewHolder tag. setData notifies the view, so a new list shows at once, and
 * distanceText turns the raw distance in metres into a short label.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.OilStation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 附近油站：名称、地址、距离
 */
public class OilStationAdapter extends BaseAdapter {

	private Context context;
	private List<OilStation> stations = new ArrayList<OilStation>();

	public OilStationAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<OilStation> list) {
		// Keeps the caller's list without copying; null becomes an empty list.
		stations = list == null ? new ArrayList<OilStation>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public OilStation getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 距离（米）：不足 1 公里显示米，否则显示公里 */
	static String distanceText(double meters) {
		if (meters < 1000) {
			// The cast truncates, so 999.9 shows as 999m rather than rounding up to 1000m.
			return (int) meters + "m";
		}
		// 1234 metres gives 1.2km; the fixed locale keeps a dot as the decimal separator whatever
		// the device language.
		return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_oil_station, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_station_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_station_address);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_station_distance);
			holder.activate = (TextView) convertView.findViewById(R.id.tv_station_activate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OilStation station = stations.get(position);
		holder.name.setText(station.getName());
		holder.address.setText(station.getAddress());
		holder.distance.setText(distanceText(station.getDistance()));
		// The activation status is shown as the raw string the station carries.
		holder.activate.setText(station.getActivateStatus());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView address;
		TextView distance;
		TextView activate;
	}
}
