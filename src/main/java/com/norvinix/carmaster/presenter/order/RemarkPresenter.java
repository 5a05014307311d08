/*
 * Edits an order remark: loadData copies the remark from the launch extra into the view, and
 * confirm posts the text as an EPlaceOrderRemark bus event before closing the screen.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.model.component.RemarkActivityData;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPlaceOrderRemark;
import com.norvinix.carmaster.ui.view.order.IRemarkView;

import java.io.Serializable;

public class RemarkPresenter extends BaseActivityPresenter<IRemarkView> implements IRemarkPresenter {

    public RemarkPresenter(Context context, IRemarkView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable serializable = getExtraData();
        // With no extra, the view keeps its own initial text.
        if (serializable != null) {
            RemarkActivityData remarkActivityData = (RemarkActivityData) serializable;
            String remark = remarkActivityData.getRemark();
            mView.setRemark(remark);
        }
    }

    @Override
    public void clickConfirm(String remark) {
        sendNormalEvent(new EPlaceOrderRemark(remark));
        mView.finish();
    }

}
