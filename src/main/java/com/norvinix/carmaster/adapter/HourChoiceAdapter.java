/*
 * Backs a single-choice list of twelve hourly reservation slots, labelled 9:00 through 20:00, each
 * showing the remaining capacity read from the shared ReservationHourHolder singleton. The labels
 * built by getItem are also the map keys, so getFreeCount, isEnabled and getView all look up the
 * same string for a position. A slot whose count is not a positive integer is drawn and treated as
 * disabled.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.cmcore.model.ReservationHourHolder;

import java.util.Map;

/**
 * 预约时间段列表：9:00 到 20:00 每小时一行，显示该时段的剩余名额（ReservationHourHolder）。
 */
public class HourChoiceAdapter extends BaseAdapter {

	/** 第一个时间段 9 点 */
	public static final int FIRST_HOUR = 9;
	/** 9:00 ~ 20:00 共 12 个时段 */
	public static final int HOUR_COUNT = 12;

	protected Context context;
	protected Activity activity;
	/** 默认 12:00 */
	private int checkedIndex = 12 - FIRST_HOUR;

	public HourChoiceAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex) {
		this.checkedIndex = checkedIndex;
	}

	/** 该时段剩余名额，没有数据时为 "0" */
	String getFreeCount(int position) {
		Map<String, String> values = ReservationHourHolder.getInstance().valuesByHour;
		if (values == null) {
			return "0";
		}
		// The key is the row label, so position 0 looks up "9:00"; a missing key also falls back
		// to "0".
		String count = values.get(getItem(position));
		return count == null ? "0" : count;
	}

	@Override
	public int getCount() {
		return HOUR_COUNT;
	}

	@Override
	public String getItem(int position) {
		return (FIRST_HOUR + position) + ":00";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// 已约满的时段不能选择
		try {
			// A count of " 3 " parses to 3 and enables the row, while "0" or a non-numeric value
			// disables it.
			return Integer.parseInt(getFreeCount(position).trim()) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.select_dialog_singlechoice, parent, false);
		}
		TextView text = (TextView) convertView;
		text.setText(getItem(position) + "  (剩余" + getFreeCount(position) + ")");
		text.setEnabled(isEnabled(position));
		return convertView;
	}
}
