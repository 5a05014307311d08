/*
 * Actions for the oil card order detail screen; it has no cancel action, and buying again takes
 * the maintenance details result type.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 油卡订单详情
 */
public interface IOrderOfOilCardDetailsPresenter extends IBasePresenter {

    void clickRelation();

    void clickWeChatPay(String id, String amount);

    void clickAlipayPay(String id, String amount);

    void clickAgainPurchase(OrderOfMaintenanceDetailsResult orderDetd);

    /**
     * Takes an id and an amount as Strings, like the two payment actions.
     */
    void clickImmediatePayment(String id, String amount);
}
