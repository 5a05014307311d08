/*
 * Adapter for coupon rows showing name, price text and end date. setData stores the given list as
 * is and does not call notifyDataSetChanged, so callers must notify. A null list counts as zero
 * rows, and getView casts each row to CouponInfo.
 */
package com.norvinix.carmaster.activity.purse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.CouponInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券列表：名称、面值、有效期
 */
class CouponInfoAdapter extends BaseAdapter {
	private Context context;
	private List data = new ArrayList();

	CouponInfoAdapter(Context context) {
		this.context = context;
	}

	void setData(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
		}
		CouponInfo coupon = (CouponInfo) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_name)).setText(coupon.getName());
		((TextView) convertView.findViewById(R.id.tv_coupon_price)).setText(coupon.getPrice());
		TextView endDateView = (TextView) convertView.findViewById(R.id.tv_coupon_end_date);
		// An end time of 0 means no expiry. Otherwise the value is multiplied by 1000 into the
		// milliseconds Date expects and formatted as yyyy-MM-dd.
		if (coupon.getEndTime() != 0) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			endDateView.setText("有限期至" + dateFormat.format(new Date(coupon.getEndTime() * 1000)));
		} else {
			endDateView.setText("永久有效");
		}
		return convertView;
	}
}
