/*
 * List adapter over a private copy of the address list that marks the default row by index and
 * binds rows through a reused ViewHolder. setData, setDefault and remove do not refresh the list
 * themselves.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.ToDoorAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门服务地址列表，默认地址带“默认”标记
 */
public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<ToDoorAddress> addresses = new ArrayList<ToDoorAddress>();
	/**
	 * -1 means no row shows the default flag; the value is an index into addresses, not an address
	 * id.
	 */
	private int defaultIndex = -1;

	public AddressAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ToDoorAddress> list) {
		addresses = new ArrayList<ToDoorAddress>(list);
		// A new list clears the default, so setDefault has to follow setData.
		defaultIndex = -1;
	}

	/** 标记默认地址 */
	public void setDefault(int position) {
		defaultIndex = position;
	}

	public void remove(int position) {
		addresses.remove(position);
		// Keeps the flag on the same address: with the default at 3, removing row 1 moves it to 2,
		// and removing row 3 clears it.
		if (defaultIndex == position) {
			defaultIndex = -1;
		} else if (defaultIndex > position) {
			defaultIndex--;
		}
	}

	public boolean isAddressEmpty() {
		return addresses.isEmpty();
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public ToDoorAddress getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the address id, not the position.
		return addresses.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_address, parent, false);
			holder = new ViewHolder();
			holder.address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tel = (TextView) convertView.findViewById(R.id.tv_address_tel);
			holder.defaultFlag = (TextView) convertView.findViewById(R.id.tv_address_default);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ToDoorAddress address = addresses.get(position);
		holder.address.setText(address.address);
		holder.tel.setText(address.tel + "  " + address.license);
		// GONE rather than INVISIBLE, so a recycled row that held the default loses both the flag
		// and its space.
		holder.defaultFlag.setVisibility(position == defaultIndex ? View.VISIBLE : View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView address;
		TextView tel;
		TextView defaultFlag;
	}
}
