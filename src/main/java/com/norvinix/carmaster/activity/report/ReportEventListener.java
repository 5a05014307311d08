/*
 * Fills ReportActivity's views from a report event. For a state-1 event it sets the name, a
 * formatted date and the health score. It then builds two copies of the report items: one without
 * status "5" items for the issue list and one with only status "5" items for the no-issue list.
 * Each copy sets its count text and its adapter's data.
 */
package com.norvinix.carmaster.activity.report;

import com.norvinix.cmcore.model.report.ReportItem;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetReport;
import com.norvinix.cmcore.manager.report.IReportEvent;
import com.norvinix.common.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ReportEventListener implements IReportEvent {

    final ReportActivity activity;

    ReportEventListener(ReportActivity a) {
        this.activity = a;
    }

    /**
     * Events whose state is not 1 are ignored and leave the views unchanged. Example: ten items,
     * three with status "5", give an issue count of 7 and a no-issue count of 3.
     */
    @Override
    public void onReceiveReport(BaseNetEvent orgEvent) {
        if (orgEvent.state == 1) {
            EventGetReport result = (EventGetReport) orgEvent;

            Logger.log("ReportActivity", "result=" + result.result);
            activity.nameText.setText(result.result.name);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            // time is read as seconds and multiplied by 1000, because SimpleDateFormat.format
            // takes milliseconds; a non-numeric string makes parseLong throw.
            String time = simpleDateFormat.format(Long.parseLong(result.result.time) * 1000);
            activity.timeText.setText(time);
            activity.healthScoreText.setText(result.result.healthScore);
            // Filtering a copy leaves result.result.items whole, so the second pass below can
            // start again from the full list.
            List<ReportItem> issueList = new ArrayList<ReportItem>();
            issueList.addAll(result.result.items);
            Iterator<ReportItem> i = issueList.iterator();
            while (i.hasNext()) {
                ReportItem item = i.next(); // must be called before you can
                // call i.remove()
                if (item.status.equals("5")) {
                    i.remove();
                    continue;
                }
            }
            activity.issueCountText.setText(String.format(
                    "以下有%d项出现问题", issueList.size()));
            activity.issueAdapter.setData(issueList);
            activity.issueAdapter.notifyDataSetChanged();

            List<ReportItem> noIssueList = new ArrayList<ReportItem>();
            noIssueList.addAll(result.result.items);
            Iterator<ReportItem> it = noIssueList.iterator();
            while (it.hasNext()) {
                ReportItem item = it.next(); // must be called before you can
                // call it.remove()
                if (item.status.equals("5")) {
                    continue;
                } else
                    it.remove();
            }
            activity.noIssueCountText.setText(String.format(
                    "以下%d项没问题", noIssueList.size()));
            activity.noIssueAdapter.setData(noIssueList);
            activity.noIssueAdapter.notifyDataSetChanged();

        }
    }

}
