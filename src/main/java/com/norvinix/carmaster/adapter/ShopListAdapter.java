/*
 * Lists shops with title, address and phone, caching the three text views in a ViewHolder tag; the
 * list is fixed at construction and row ids are the shops' own ids.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表：名称、地址、电话
 */
public class ShopListAdapter extends BaseAdapter {

	private Context context;
	private List<Shop> shops;

	public ShopListAdapter(Context context, List<Shop> shops) {
		this.context = context;
		// Keeps the caller's list rather than a copy, so edits the caller makes to it show once
		// the view is notified; null becomes an empty list.
		this.shops = shops == null ? new ArrayList<Shop>() : shops;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Shop getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each shop, so they follow the shop rather than its position.
		return shops.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_shop, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_shop_title);
			holder.address = (TextView) convertView.findViewById(R.id.tv_shop_address);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_shop_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Shop shop = shops.get(position);
		holder.title.setText(shop.title);
		holder.address.setText(shop.address);
		holder.phone.setText(shop.phone);
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView address;
		TextView phone;
	}
}
