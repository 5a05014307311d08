package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 订单详情 表示层接口
 */
public interface IOrderDetailsPresenter extends IBasePresenter {
    /**
     * 订单详情 点击事件
     */
    void clickDetail();

    /**
     * 提现 点击事件
     */
    void clickWithdrawDeposit();
}
