/*
 * Actions for the oil card order list; here an item click passes a whole OrderInfo, and immediate
 * payment takes only the order id.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 油卡列表 Presenter
 */
public interface IOrderListOfOilCardPresenter extends IBaseRefreshPresenter {
    void clickOrderItem(OrderInfo orderInfo);

    void clickSeek();

    void clickImmediatePayment(String orderId);

    void clickWeChatPay(String orderId, String amount);

    void clickAlipayPay(String orderId, String amount);
}
