package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 认证视图接口
 */
public interface IIdentificationView extends IBaseView {

    /**
     * 展示认证输入页面视图
     */
    void showIdentificationInputView();

    /**
     * 展示验证验证码页面视图
     * @param titleName
     */
    void showVerifyVerificationCodeView(String titleName);

}
