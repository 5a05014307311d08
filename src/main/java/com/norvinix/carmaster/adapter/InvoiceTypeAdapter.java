/*
 * Supplies the two fixed invoice types as text rows, resolving each label from string resources
 * through the context at bind time.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;

/**
 * 发票类型：0 普通发票，1 增值税专用发票
 */
public class InvoiceTypeAdapter extends BaseAdapter {

	protected Context context;
	protected Activity activity;
	/** 适配器常在页面的字段初始化时创建，这时还不能读资源，所以用到时再取 */
	private static final int[] TYPE_NAMES = { R.string.text_normal_invoice, R.string.text_special_invoice };

	public InvoiceTypeAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return TYPE_NAMES.length;
	}

	@Override
	public String getItem(int position) {
		// A position outside 0..1 throws ArrayIndexOutOfBoundsException.
		return context.getString(TYPE_NAMES[position]);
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
		((TextView) convertView).setText(getItem(position));
		return convertView;
	}
}
