/*
 * Actions for the maintenance order list, on top of the refresh presenter; items are picked by
 * order number, and payments take the order id and amount as Strings.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

public interface IOrderListOfMaintenancePresenter extends IBaseRefreshPresenter {


    void clickOrderItem(String orderNum);

    void clickSeek();

    void clickItmediatePayment(String orderId, String amount);

    void clickWeChatPay(String orderId, String amount);

    void clickAlipayPay(String orderId, String amount);
}
