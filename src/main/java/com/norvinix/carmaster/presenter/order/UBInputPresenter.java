/*
 * Shows UB counts handed in as extra data and checks a typed amount before sending it back as an
 * event. loadData fills the three counts, caps the enabled count at the total and passes them to
 * the view. clickMaxUBUsage fills in the capped amount. clickConfirm checks the amount against
 * both limits, then posts it and closes the screen.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.component.UBInputActivityData;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EUBInput;
import com.norvinix.carmaster.ui.view.order.IUBInputView;

import java.io.Serializable;

public class UBInputPresenter extends BaseActivityPresenter<IUBInputView> implements IUBInputPresenter {

    /**
     * 有效的U币数量
     */
    private int mEnableUBCount;
    /**
     * 已经输入的U币数量
     */
    private int mInputUBCount;
    /**
     * 总U币数量
     */
    private int mTotalUBCount;

    public UBInputPresenter(Context context, IUBInputView iubInputView) {
        super(context, iubInputView);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        if (extra != null){
            UBInputActivityData activityData = (UBInputActivityData) extra;
            mEnableUBCount = activityData.getEnableUBCount();
            mInputUBCount = activityData.getInputUBCount();
            mTotalUBCount = activityData.getTotalUBCount();
        }

        // Capping here makes the enabled count never exceed the total; for example, enabled 500
        // with total 300 becomes 300. Without extra data all three counts stay 0.
        mEnableUBCount = Math.min(mEnableUBCount , mTotalUBCount);
        initViewInfo();
    }

    private void initViewInfo() {
        mView.setTotalUBCount(String.valueOf(mTotalUBCount));
        mView.setEnableUBCount(String.valueOf(mEnableUBCount));
        // A previous amount of 0 or less leaves the input box unfilled.
        if (mInputUBCount > 0){
            mView.setInputUBCount(String.valueOf(mInputUBCount));
        }
    }

    @Override
    public void clickConfirm(String inputCount) {
        if (TextUtils.isEmpty(inputCount)){
            mView.showTips("请输入U币数", 1);
        }else {
            int count = Integer.valueOf(inputCount);
            // With total 300 and enabled 200, an amount of 250 fails the second test and shows the
            // tip, while 200 passes.
            if (count > mTotalUBCount || count > mEnableUBCount){
                mView.showTips("请输入正确的U币数", 1);
            }else {
                sendNormalEvent(new EUBInput(count));
                mView.finish();
            }
        }
    }

    @Override
    public void clickMaxUBUsage() {
        mView.setInputUBCount(String.valueOf(mEnableUBCount));
    }
}
