/*
 * Shows the report for the orderId extra of the launching intent. onCreate inflates the layout,
 * calls initViews to bind the text views and the two list adapters, and only then asks
 * ReportManager2 for the report. registerListeners ties reportEvent to this activity in
 * EventCenter. ReportEventListener later writes the report straight into the package-private view
 * and adapter fields, so those fields must be set before a report event is handled.
 */
package com.norvinix.carmaster.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.IssueAdapter;
import com.norvinix.carmaster.adapter.NoIssueAdapter;
import com.norvinix.carmaster.view.CustomListView;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.report.IReportEvent;
import com.norvinix.cmcore.manager.report.ReportManager2;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

public class ReportActivity extends BaseActivity {

    /**
     * Built with the activity itself, so the listener holds this instance before any view is
     * bound.
     */
    private IReportEvent reportEvent = new ReportEventListener(this);

    TextView nameText;
    TextView timeText;
    TextView healthScoreText;
    TextView issueCountText;
    TextView noIssueCountText;
    private CustomListView issueList;
    IssueAdapter issueAdapter;
    CustomListView noIssueList;
    NoIssueAdapter noIssueAdapter;

    /**
     * Sets every field that ReportEventListener writes to (the five text views and both adapters),
     * so it has to run before a report arrives or those fields are still null.
     */
    private void initViews() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new ReportBackClickListener(this));

        nameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        healthScoreText = (TextView) findViewById(R.id.tv_health_score);
        issueCountText = (TextView) findViewById(R.id.tv_issue);
        noIssueCountText = (TextView) findViewById(R.id.tv_no_issue);

        issueList = (CustomListView) findViewById(R.id.lv_issue);
        issueAdapter = new IssueAdapter(this);
        issueList.setAdapter(issueAdapter);

        noIssueList = (CustomListView) findViewById(R.id.lv_no_issue);
        noIssueAdapter = new NoIssueAdapter(this);
        noIssueList.setAdapter(noIssueAdapter);


        TextView no_issue = (TextView) findViewById(R.id.tv_no_issue);


        ((LinearLayout)findViewById(R.id.ll_no_issue)).setOnClickListener(new ReportNoIssueClickListener(this));

        // Only logs the orderId here; onCreate reads the same extra again to request the report.
        Intent intent = getIntent();
        if (intent != null) {
            Logger.log("ReportActivity", "orderId=" + intent.getStringExtra("orderId"));
        }

    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        // Registers reportEvent with this activity as its source, next to whatever the base class
        // registers.
        EventCenter.addListenerWithSource(this, reportEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

        initViews();

        Intent intent = getIntent();
        Logger.log("ReportActivity", "id=" + intent.getStringExtra("orderId"));

        // The return value of getReport is not used; the report data reaches the screen through
        // ReportEventListener.onReceiveReport.
        ReportManager2 reportManager = (ReportManager2) ManagerFactory.getManager(ReportManager2.class);
        reportManager.getReport(intent.getStringExtra("orderId"));
    }


}
