/*
 * Actions for the cosmetic order detail screen: pay, cancel by order id, relation, two payment
 * methods, and buy again.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 美容订单详情Presenter
 */
public interface IOrderOfCosmeticDetailsPresenter extends IBasePresenter {
    void clickImmediatePayment(String orderId, String amount);

    void clickCancellationOfOrder(String orderId);

    void clickRelation();

    void clickWeChatPay(String id, String amount);

    void clickAlipayPay(String id, String amount);

    /**
     * Takes the same details result type that the maintenance and oil card detail interfaces use.
     */
    void clickAgainPurchase(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult);
}
