package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 反馈界面表示层接口
 */
public interface IFeedbackPresenter extends IBasePresenter {
    /**
     * 提交 点击事件
     *
     * @param content 内容
     */
    void clickSubmit(String content);

    /**
     * 咨询热线 点击事件
     * @param consultingHotlineNumber 电话号码
     */
    void clickConsultingHotline(String consultingHotlineNumber);
}
