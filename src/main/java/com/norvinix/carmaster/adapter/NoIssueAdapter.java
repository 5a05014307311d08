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
 * 检测报告中没有问题的项目：名称和检测值
 */
public class NoIssueAdapter extends BaseAdapter {

	private Context context;
	private List<ReportItem> items = new ArrayList<ReportItem>();

	public NoIssueAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ReportItem> list) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_report, parent, false);
		}
		ReportItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_report_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.tv_report_value)).setText(item.value);
		convertView.findViewById(R.id.tv_report_text).setVisibility(View.GONE);
		return convertView;
	}
}
