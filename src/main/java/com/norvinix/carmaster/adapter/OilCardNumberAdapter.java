/*
 * Shows a list of card number strings as plain single-line rows, one string per row, with the
 * position as the row id.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值时可选的油卡卡号
 */
public class OilCardNumberAdapter extends BaseAdapter {

	private Context context;
	private List<String> numbers = new ArrayList<String>();

	public OilCardNumberAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<String> list) {
		// Keeps the caller's list as is and does not notify the view; null becomes an empty list.
		numbers = list == null ? new ArrayList<String>() : list;
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public String getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView;
		// The colour is applied on every bind, so every row, recycled or new, carries the same
		// text colour.
		text.setTextColor(0xFF333333);
		text.setText(getItem(position));
		return convertView;
	}
}
