/*
 * List adapter that shows car model names as plain text rows. It works on a private copy of the
 * list set through setData.
 */
package com.norvinix.carmaster.activity.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.cmcore.model.CarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌 / 车系 / 车型列表
 */
class ModelListAdapter extends BaseAdapter {

	private Context context;
	private List<CarModel> models = new ArrayList<CarModel>();

	ModelListAdapter(Context context) {
		this.context = context;
	}

	void setData(List list) {
		// Copies the list, so later changes to the caller's list appear only after another setData
		// and notifyDataSetChanged.
		models = new ArrayList<CarModel>(list);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public CarModel getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row ID is the model's carModelId, widened to long.
		return models.get(position).carModelId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// simple_list_item_1 has a TextView as its root view, which the cast below relies on.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView;
		// The color is set on every bind, so a recycled view always shows the same color.
		text.setTextColor(0xFF333333);
		text.setText(models.get(position).name);
		return convertView;
	}
}
