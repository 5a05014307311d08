/*
 * Coupon list adapter over a private copy that highlights at most one row by index. Each setter
 * calls notifyDataSetChanged, so the list redraws at once.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表：名称、面值，选中的一行高亮
 */
public class DiscountAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons = new ArrayList<Coupon>();
	private int selectedIndex = -1;

	public DiscountAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Coupon> list) {
		// A null list gives an empty adapter, and any previous selection is cleared.
		coupons = list == null ? new ArrayList<Coupon>() : new ArrayList<Coupon>(list);
		selectedIndex = -1;
		notifyDataSetChanged();
	}

	/** 按券码查询得到的一张券 */
	public void setData(Coupon coupon) {
		List<Coupon> list = new ArrayList<Coupon>();
		// A null coupon yields an empty list rather than a blank row.
		if (coupon != null) {
			list.add(coupon);
		}
		setData(list);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Coupon getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_coupon, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
			holder.fee = (TextView) convertView.findViewById(R.id.tv_coupon_fee);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon coupon = coupons.get(position);
		holder.name.setText(coupon.getName());
		holder.fee.setText("￥" + coupon.getFee());
		// Both the selected state and the background are set on every bind, so a recycled row
		// never keeps another row's highlight. The first color marks the selected row; the second
		// is opaque white.
		convertView.setSelected(position == selectedIndex);
		convertView.setBackgroundColor(position == selectedIndex ? 0xFFFFF4D6 : 0xFFFFFFFF);
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView fee;
	}
}
