/*
 * Toggles ReportActivity's noIssueList: VISIBLE becomes GONE, and GONE or INVISIBLE becomes
 * VISIBLE.
 */
package com.norvinix.carmaster.activity.report;

import android.view.View;

/**
 * 点击“没问题的项目”展开或收起该列表
 */
class ReportNoIssueClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportNoIssueClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean shown = activity.noIssueList.getVisibility() == View.VISIBLE;
		activity.noIssueList.setVisibility(shown ? View.GONE : View.VISIBLE);
	}
}
