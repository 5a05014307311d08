/*
 * List adapter over a copy of the car list that marks the default car's row by index. setData,
 * setSelectedPosition and remove change state without refreshing, so the caller has to call
 * notifyDataSetChanged to show the changes.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.CarModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 车家（我的车库）列表：车型名称，默认车型打勾
 */
public class CarStoreListAdapter extends BaseAdapter {

	private Context context;
	private List<CarModel2> cars = new ArrayList<CarModel2>();
	private int selectedPosition = -1;

	public CarStoreListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<CarModel2> list) {
		// A null list gives an empty adapter, and the tick resets to -1, which shows no tick.
		cars = list == null ? new ArrayList<CarModel2>() : new ArrayList<CarModel2>(list);
		selectedPosition = -1;
	}

	public List<CarModel2> getData() {
		// Returns the live internal list, so changes made through it affect the adapter directly.
		return cars;
	}

	/** 默认车型所在行 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/** 车库记录 id */
	public int getStoreId(int position) {
		return cars.get(position).id;
	}

	public void remove(int position) {
		cars.remove(position);
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else if (selectedPosition > position) {
			selectedPosition--;
		}
	}

	public boolean isDataEmpty() {
		return cars.isEmpty();
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public CarModel2 getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return cars.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_car_store, parent, false);
		}
		// Every bind sets the tick, so recycled rows never keep a stale one; INVISIBLE keeps its
		// space so the names stay aligned.
		CarModel2 car = cars.get(position);
		((TextView) convertView.findViewById(R.id.tv_car_model_name)).setText(car.modelName);
		((ImageView) convertView.findViewById(R.id.iv_default_car)).setVisibility(
				position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
