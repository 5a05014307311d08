/*
 * Drives the phone-entry step of identification. A toggle switches the title and link text between
 * login and registration, and close sends an EIdentificationClose event. A valid phone is sent in
 * an ESwitchIdentificationView event, which IdentificationPresenter handles.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.presenter.base.BaseFragmentPresenter;
import com.norvinix.carmaster.rxbus.event.EIdentificationClose;
import com.norvinix.carmaster.rxbus.event.ESwitchIdentificationView;
import com.norvinix.carmaster.ui.view.user.IIdentificationInputView;
import com.norvinix.carmaster.utils.StringUtil;

/**
 * 输入手机号码 表示层类
 */
public class IdentificationInputPresenter extends BaseFragmentPresenter<IIdentificationInputView> implements IIdentificationInputPresenter {
    /**
     * 是否为 会员登录
     */
    private boolean mIsLogin;

    public IdentificationInputPresenter(Context context, IIdentificationInputView view) {
        super(context, view);
        // Starts in login mode.
        mIsLogin = true;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void clickIdentificationType() {
        // The flag is flipped before the view is updated, so the first tap shows registration:
        // title "免费注册" and link "会员登录".
        mIsLogin = !mIsLogin;
        if (mIsLogin) {
            mView.setTitle("会员登录");
            mView.setTypeText("免费注册");
        } else {
            mView.setTitle("免费注册");
            mView.setTypeText("会员登录");
        }
    }

    @Override
    public void clickClose() {
        sendNormalEvent(new EIdentificationClose());
    }

    @Override
    public void clickNextStep(String phone) {
        // An invalid number only shows a type-1 tip and sends no event.
        if (!StringUtil.validateMobile(phone)) {
            mView.showTips("请输入正确的手机号码", 1);
        } else {
            // Index 2 makes IdentificationPresenter show the verification-code view for this
            // phone.
            ESwitchIdentificationView eSwitchIdentificationView = new ESwitchIdentificationView(2);
            eSwitchIdentificationView.setPhone(phone);
            sendNormalEvent(eSwitchIdentificationView);
        }
    }
}
