/*
 * Loads one check report for an order and shows its car name, score, a score tip and the report
 * items. loadData first reads the order id from the extra data in initView, then sends the request
 * in executeLoadCheckReportDetail. A retry sends the request again with the same stored id.
 * onDestroy unsubscribes the last use case. The two step buttons either post an EConstructionStep
 * event or finish the view.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.LoadCheckReportDetailUseCase;
import com.norvinix.carmaster.model.api.params.LoadCheckReportDetailParams;
import com.norvinix.carmaster.model.component.CheckReportDetailsActivityData;
import com.norvinix.carmaster.model.entity.CheckReportDetail;
import com.norvinix.carmaster.model.entity.CheckReportOrderInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EConstructionStep;
import com.norvinix.carmaster.ui.view.order.ICheckReportDetailView;

import java.io.Serializable;

/**
 * 检测报告详情 Presenter
 */
public class CheckReportDetailPresenter extends BaseActivityPresenter<ICheckReportDetailView> implements ICheckReportDetailPresenter {

    /**
     * Stays null when no extra data was passed, and the load then stops with the error view.
     */
    private String mOrderId;

    /**
     * Replaced on every load, including retries; only the latest one is unsubscribed in onDestroy.
     */
    private LoadCheckReportDetailUseCase mLoadCheckReportDetailUseCase;

    public CheckReportDetailPresenter(Context context, ICheckReportDetailView iCosmeticInfoView) {
        super(context, iCosmeticInfoView);
    }

    @Override
    protected void loadData() {
        // Must run before the request, because it sets the mOrderId that the request reads.
        initView();

        executeLoadCheckReportDetail();
    }

    private void initView() {
        Serializable serializable = getExtraData();

        if (serializable != null) {
            // The extra must be a CheckReportDetailsActivityData, or this cast throws
            // ClassCastException.
            CheckReportDetailsActivityData checkReportDetailsActivityData = (CheckReportDetailsActivityData) serializable;

            mOrderId = checkReportDetailsActivityData.getOrderId();
        }

        mView.setOperateViewVisible(true);
    }

    private void executeLoadCheckReportDetail() {

        // isEmpty catches both null and "", so no request goes out without an id; a retry checks
        // the same id again.
        if (TextUtils.isEmpty(mOrderId)) {
            mView.showTips("订单id为空", 2);
            mView.showErrView();
            return;
        }

        LoadCheckReportDetailParams params = new LoadCheckReportDetailParams("/o/operate/read");

        params.setOrder_id(mOrderId);

        mLoadCheckReportDetailUseCase = new LoadCheckReportDetailUseCase(params);

        mLoadCheckReportDetailUseCase.execute(new NetRequestCallback<ObjEntity<CheckReportDetail>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<CheckReportDetail> checkReportDetailObjEntity) {
                // The content view is shown before the null checks, so a missing report or order
                // leaves the fields unset.
                mView.showContentView();

                CheckReportDetail checkReportDetail = checkReportDetailObjEntity.getData();

                if (checkReportDetail != null) {
                    CheckReportOrderInfo reportOrderInfo = checkReportDetail.getOrder();
                    // The score, tip and items are set only when the order part is present, not
                    // just the report.
                    if (reportOrderInfo != null) {
                        // 设置汽车名称
                        mView.setAutoName(reportOrderInfo.getAuto());

                        // 设置分数
                        int score = checkReportDetail.getTotal();
                        mView.setScore(score);

                        String tips;

                        // Example: 85 gives the first tip and 55 the second; 30, 101 or a negative
                        // score all fall to the last tip.
                        if (score >= 70 && score <= 100) {
                            tips = "汽车状况优秀，请继续保持";
                        } else if (score >= 40 && score <= 69) {
                            tips = "汽车状况良好，请注意保养";
                        } else {
                            tips = "汽车状况较差，请及时保养";
                        }

                        // 分数点评
                        mView.setScoreTips(tips);

                        mView.setReportItemList(checkReportDetail.getItem());
                    }
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        // Runs the base retry handling first, then sends a new request.
        super.onRetryClickListener();

        executeLoadCheckReportDetail();
    }

    @Override
    public void clickPreviousStep() {
        // Posts an EConstructionStep built with 3 through sendNormalEvent and leaves this screen
        // open.
        sendNormalEvent(new EConstructionStep(3));
    }

    @Override
    public void clickComplete() {
        mView.finish();
    }

    @Override
    public void onDestroy() {
        // Still null when loadData stopped on an empty order id, because no use case was created.
        if (mLoadCheckReportDetailUseCase != null) {
            mLoadCheckReportDetailUseCase.unSubscriber();
        }

        super.onDestroy();
    }
}
