/*
 * Lists saved invoice titles as single-line text rows, one per InvoiceInfo, with row ids taken
 * from each invoice's id.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.cmcore.model.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已保存的发票抬头列表
 */
public class InvoiceTitleAdapter extends BaseAdapter {

	protected Context context;
	protected Activity activity;
	private List<InvoiceInfo> invoices = new ArrayList<InvoiceInfo>();

	public InvoiceTitleAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setData(List<InvoiceInfo> list) {
		// Copies the given list, so later changes by the caller do not alter the rows until
		// setData is called again; null yields an empty list. Notifying here redraws the list at
		// once.
		invoices = list == null ? new ArrayList<InvoiceInfo>() : new ArrayList<InvoiceInfo>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public InvoiceInfo getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the invoice itself rather than from the row position.
		return invoices.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getTitle());
		return convertView;
	}
}
