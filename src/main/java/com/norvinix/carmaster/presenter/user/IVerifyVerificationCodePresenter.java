package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 短信验证码输入界面 表示层接口
 */
public interface IVerifyVerificationCodePresenter extends IBasePresenter {
    /**
     * 提交验证码
     *
     * @param code 验证码
     */
    void submitVerification(String code);

    /**
     * 重新发送 点击事件
     */
    void clickReSend();

    /**
     * 上一步 点击事件
     */
    void clickPrevious();

    /**
     * 关闭 点击事件
     */
    void clickClose();

    /**
     * 验证码输入完成
     * @param code 验证码
     */
    void inputVerificationCodeEnd(String code);
}
