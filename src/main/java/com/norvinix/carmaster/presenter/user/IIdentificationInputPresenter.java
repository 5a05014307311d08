package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 输入手机号码 表示层接口
 */
public interface IIdentificationInputPresenter extends IBasePresenter {
    /**
     * 免费注册、会员登录 点击事件
     */
    void clickIdentificationType();

    /**
     * 关闭 点击事件
     */
    void clickClose();

    /**
     * 下一步 点击事件
     * @param phone 手机号码
     */
    void clickNextStep(String phone);
}
