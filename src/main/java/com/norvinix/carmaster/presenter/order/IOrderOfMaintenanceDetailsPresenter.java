/*
 * Actions for the maintenance order detail screen: cancel by order id, two payments that take an
 * id and an amount, relation, and buy again.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 保养订单详情Presenter
 */
public interface IOrderOfMaintenanceDetailsPresenter extends IBasePresenter {

    void clickCancellationOfOrder(String orderId);

    void clickWeChatPay(String id, String amount);

    void clickAlipayPay(String id, String amount);

    void clickRelation();

    /**
     * Receives the full details result for the order being bought again.
     */
    void clickAgainPurchase(OrderOfMaintenanceDetailsResult orderDetd);
}
