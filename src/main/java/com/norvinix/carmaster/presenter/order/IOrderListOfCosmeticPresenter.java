/*
 * Actions for the cosmetic order list, on top of the refresh presenter; every payment action takes
 * an id and an amount, both as Strings.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 美容订单列表
 */
public interface IOrderListOfCosmeticPresenter extends IBaseRefreshPresenter {
    void clickOrderItem(String orderNum);

    void clickSeek();

    void clickItmediatePayment(String id, String amount);

    void clickWeChatPay(String id, String amount);

    void clickAlipayPay(String id, String amount);
}
