package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 个人中心表示层接口
 */
public interface IPersonalCenterPresenter extends IBasePresenter {
    /**
     * 设置 点击事件
     */
    void clickSetting();

    /**
     * 优惠券 点击事件
     */
    void clickDiscountCoupon();

    /**
     * 审车报告 点击事件
     */
    void clickExaminingReport();

    /**
     * 反馈 点击事件
     */
    void clickFeedback();

    /**
     * 保养订单 点击事件
     */
    void clickMaintenanceOfOrder();

    /**
     * 机油卡订单 点击事件
     */
    void clickOilCardOfOrder();

    /**
     * 美容订单 点击事件
     */
    void clickCosmeticOfOrder();

    /**
     * 会员制度 点击事件
     */
    void clickMemberSystem();

    /**
     * 我的U币 点击事件
     */
    void clickUMoney();

    /**
     * 我的车库 点击事件
     */
    void clickMyGarage();

    /**
     * 个人资料 点击事件
     */
    void clickPersonalData();
}
