/*
 * Binds report items into the list_item_report row, showing each item's title, value and
 * explanatory text, and caches the three text views in a ViewHolder tag so recycled rows skip the
 * lookups. NoIssueAdapter extends it and reuses this binding.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.report.ReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测报告中有问题的项目：名称、检测值和说明
 */
public class IssueAdapter extends BaseAdapter {

	protected Context context;
	protected List<ReportItem> items = new ArrayList<ReportItem>();

	public IssueAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ReportItem> list) {
		// Keeps the caller's list itself, not a copy, and does not notify the view, so callers
		// refresh the list themselves; null becomes an empty list.
		items = list == null ? new ArrayList<ReportItem>() : list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ReportItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_report, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_report_title);
			holder.value = (TextView) convertView.findViewById(R.id.tv_report_value);
			holder.text = (TextView) convertView.findViewById(R.id.tv_report_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReportItem item = items.get(position);
		holder.title.setText(item.title);
		holder.value.setText(item.value);
		holder.text.setText(item.text);
		// Reset on every bind because NoIssueAdapter hides this view on the same recycled rows;
		// without it a recycled row would keep the text hidden.
		holder.text.setVisibility(View.VISIBLE);
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView value;
		TextView text;
	}
}
