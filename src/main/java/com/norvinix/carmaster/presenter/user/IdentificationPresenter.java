/*
 * Switches the identification screen's views from received events. An ESwitchIdentificationView
 * selects the phone-input view or the verification-code view, and an EIdentificationClose finishes
 * the screen.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EIdentificationClose;
import com.norvinix.carmaster.rxbus.event.ESwitchIdentificationView;
import com.norvinix.carmaster.ui.view.user.IIdentificationView;

/**
 * 认证Activity 表示层类
 */
public class IdentificationPresenter extends BaseActivityPresenter<IIdentificationView> implements IIdentificationPresenter {
    public IdentificationPresenter(Context context, IIdentificationView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void receiveEvent(Object event) {
        // The base handling runs first, then the two event types handled here.
        super.receiveEvent(event);
        if (event instanceof ESwitchIdentificationView) {
            ESwitchIdentificationView eSwitchIdentificationView = (ESwitchIdentificationView) event;
            int viewIndex;

            viewIndex = eSwitchIdentificationView.getViewIndex();

            String phone = eSwitchIdentificationView.getPhone();

            // Index 1 shows phone input and 2 shows code entry with the carried phone; any other
            // index is ignored. The phone is read for every index but used only for 2.
            switch (viewIndex) {
                case 1:
                    mView.showIdentificationInputView();
                    break;
                case 2:
                    mView.showVerifyVerificationCodeView(phone);
                    break;
                default:
                    break;
            }
        } else if (event instanceof EIdentificationClose) {
            // This event is sent by IdentificationInputPresenter.clickClose.
            mView.finish();
        }
    }
}
