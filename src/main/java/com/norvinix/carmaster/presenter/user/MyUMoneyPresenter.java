/*
 * Loads the 优币 balance and its detail records in one request, both when the screen opens and on
 * retry. The view then gets the list and the balance formatted to two decimals. A null data
 * payload shows the empty view and a failed request shows the error view. An empty or null detail
 * list still shows the content, with the no-detail tip switched on.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetMyUMoneyListParams;
import com.norvinix.carmaster.model.api.user.GetMyUMoneyUseCase;
import com.norvinix.carmaster.model.entity.MyUMoneyResult;
import com.norvinix.carmaster.model.entity.ParticularsInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IMyUMoneyView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的优币
 */
public class MyUMoneyPresenter extends BaseActivityPresenter<IMyUMoneyView>
        implements IMyUMoneyPresenter {

    private GetMyUMoneyUseCase mGetMyUMoneyUseCase;
    private List<ParticularsInfo> mParticularsInfo;

    public MyUMoneyPresenter(Context context, IMyUMoneyView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // This empty list is replaced by whatever the response carries, which may be null.
        mParticularsInfo = new ArrayList<>(10);
        executeMyWalletRequest();
    }

    private void executeMyWalletRequest() {
        // No user id is set on these params, unlike the invoice requests.
        GetMyUMoneyListParams params = new GetMyUMoneyListParams("/u/Ub/log");
        mGetMyUMoneyUseCase = new GetMyUMoneyUseCase(params);
        mGetMyUMoneyUseCase.execute(new NetRequestCallback<ObjEntity<MyUMoneyResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<MyUMoneyResult> myUMoneyResultEntity) {
                MyUMoneyResult myUMoneyResult = myUMoneyResultEntity.getData();
                if (myUMoneyResult != null) {
                    mParticularsInfo = myUMoneyResult.getList();
                    // Null and empty lists are treated alike: the tip is on, and the list is still
                    // passed to the view as is.
                    if (mParticularsInfo == null || mParticularsInfo.isEmpty()) {
                        mView.noDetailTip(true);
                    } else {
                        mView.noDetailTip(false);
                    }
                    mView.noDataState(false);
                    // 优币余额保留两位小数
                    float ub = myUMoneyResult.getUb();
                    // The pattern "##0.00" always gives two decimals, at least one integer digit
                    // and no grouping. For example, 5 becomes "5.00", 0.5 becomes "0.50" and
                    // 1234.5 becomes "1234.50".
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String u = fnum.format(ub);
                    mView.showContentView();
                    mView.setMyUMoneyList(mParticularsInfo, u);
                } else {
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        // Retry does not switch to the loading view first. It creates a new use case and
        // overwrites the field that onDestroy unsubscribes.
        executeMyWalletRequest();
    }

    @Override
    public void onDestroy() {
        // Here the request is unsubscribed before the base cleanup runs, the reverse of the
        // invoice presenters.
        if (mGetMyUMoneyUseCase != null) {
            mGetMyUMoneyUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
