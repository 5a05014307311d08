/*
 * Fetches the list of check reports, sorts it by auto id, groups the reports by auto id and passes
 * the groups to the view. The first load, onRetryClickListener and clickRetry all run the same
 * request in executExaminingReport. On success a null result, a null list and an empty list all
 * lead to the same empty view. Any other list goes to groupedData, which builds a map from auto id
 * to reports and an array of its keys for the view. onDestroy unsubscribes the last use case.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetCheckReportListUseCase;
import com.norvinix.carmaster.model.api.params.GetCheckReportParams;
import com.norvinix.carmaster.model.entity.CheckReportInfo;
import com.norvinix.carmaster.model.entity.CheckReportListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.order.ICheckReportView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 检测报告Presenter
 */
public class CheckReportPresenter extends BaseActivityPresenter<ICheckReportView> implements
        ICheckReportPresenter {

    /**
     * Replaced on each request, and only the latest one is unsubscribed in onDestroy.
     */
    private GetCheckReportListUseCase mGetCheckReportListUseCase;

    /**
     * Holds the last list received; it is sorted in place before grouping.
     */
    private List<CheckReportInfo> mCheckReportInfo;

    public CheckReportPresenter(Context context,
                                ICheckReportView iExaminingReportView) {
        super(context, iExaminingReportView);

    }

    @Override
    protected void loadData() {
        executExaminingReport();
    }

    /**
     * Orders reports by numeric auto id, largest first. Example: ids "12" and "3" put "12" first,
     * although "3" would come first as a string. Integer.valueOf throws NumberFormatException if
     * an id is null or not a number.
     */
    public class comparator implements Comparator<CheckReportInfo> {
        @Override
        public int compare(CheckReportInfo lhs, CheckReportInfo rhs) {
            float rhsAutoId = Integer.valueOf(rhs.getAuto_id()).floatValue();
            float lhsAutoId = Integer.valueOf(lhs.getAuto_id()).floatValue();

            // Returns -1 when lhs has the larger id, so larger ids come first.
            return rhsAutoId < lhsAutoId ? -1 : (rhsAutoId > lhsAutoId ? 1 : 0);
        }
    }

    /**
     * Requests the whole report list; this is shared by the first load, onRetryClickListener and
     * clickRetry.
     */
    private void executExaminingReport() {

        GetCheckReportParams params = new GetCheckReportParams("/o/operate/lists");

        // A new use case is created for each call, so repeated retries do not reuse an older
        // request.
        mGetCheckReportListUseCase = new GetCheckReportListUseCase(params);

        mGetCheckReportListUseCase.execute(new NetRequestCallback<ObjEntity<CheckReportListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<CheckReportListResult> examiningReportListResultObjEntity) {

                CheckReportListResult checkReportListResult = examiningReportListResultObjEntity.getData();
                if (checkReportListResult != null) {

                    mCheckReportInfo = checkReportListResult.getList();

                    if (mCheckReportInfo != null && !mCheckReportInfo.isEmpty()) {
                        // 排序
                        Collections.sort(mCheckReportInfo, new comparator());

                        // Collections.sort is stable, so reports that share an auto id keep the
                        // order the server sent.
                        groupedData(mCheckReportInfo);

                        mView.showContentView();
                    } else {
                        mView.showEmptyView("没有找到相关的检测报告列表");
                    }

                } else {
                    mView.showEmptyView("没有找到相关的检测报告列表");
                }

            }
        });
    }

    /**
     * 按车辆 id 分组
     */
    private void groupedData(List<CheckReportInfo> checkReportInfo) {
        // The caller has already checked this; the guard only returns early for a null or empty
        // list.
        if (checkReportInfo != null && !checkReportInfo.isEmpty()) {
            HashMap<String, List<CheckReportInfo>> reportMap = new HashMap<>();
            for (CheckReportInfo reportInfo : checkReportInfo) {
                String currentAutoId = reportInfo.getAuto_id();
                List<CheckReportInfo> reportInfoTempList;
                // Get-or-create: the first report for an id starts a new list. Example: ids A, A,
                // B give {A: [r1, r2], B: [r3]}.
                reportInfoTempList = reportMap.get(currentAutoId);
                if (reportInfoTempList == null) {
                    reportInfoTempList = new ArrayList<>();
                }

                reportInfoTempList.add(reportInfo);
                // For an id already seen, put stores the same list again, so the map keeps one
                // list per id.
                reportMap.put(currentAutoId, reportInfoTempList);

            }

            // 收集所有车辆 id
            Iterator<Map.Entry<String, List<CheckReportInfo>>> iter = reportMap.entrySet().iterator();
            int i = 0;
            // Sized to the number of keys, so every slot is filled. The order comes from HashMap
            // iteration, which is not tied to the sorted order.
            String[] autoId = new String[reportMap.size()];
            while (iter.hasNext()) {
                Map.Entry<String, List<CheckReportInfo>> entry = iter.next();
                String key = entry.getKey();
                autoId[i] = key;
                i++;
            }

            // The view gets the map together with the key array.
            mView.setData(reportMap, autoId);
            System.out.println(reportMap.size());

        }
    }

    @Override
    public void onRetryClickListener() {
        // Sends the full list request again.
        executExaminingReport();
    }

    @Override
    public void onDestroy() {
        if (mGetCheckReportListUseCase != null) {
            // Null until the first request has been made.
            mGetCheckReportListUseCase.unSubscriber();
        }

        super.onDestroy();
    }

    @Override
    public void clickRetry() {
        executExaminingReport();
    }
}
