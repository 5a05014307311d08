/*
 * Actions for order confirmation: service info, project info, invoice, remark text, pay at the
 * store, a UB value passed as a String, and two online payments.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 订单确认 Presenter
 */
public interface IOrderEnsurePresenter extends IBasePresenter {

    void clickServiceInfo();

    void clickServiceProjectListInfo();

    void clickInvoice();

    void clickRemark(String remark);

    void clickToStorePay();

    void clickUB(String useUBTest);

    void clickAliPay();

    void clickWeChatPay();
}
