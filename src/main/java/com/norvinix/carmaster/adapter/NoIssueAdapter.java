/*
 * Shows report items like IssueAdapter but hides the explanatory text after the parent has bound
 * the row.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norvinix.carmaster.R;

/**
 * 检测报告中没有问题的项目：名称和检测值
 */
public class NoIssueAdapter extends IssueAdapter {

	public NoIssueAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Must run after super.getView, which sets the text visible again.
		view.findViewById(R.id.tv_report_text).setVisibility(View.GONE);
		return view;
	}
}
