/*
 * Declares payment by Alipay or WeChat, each given the order's OilCardOrderConfirmationDataInfo,
 * plus a tap for the bill.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.model.entity.OilCardOrderConfirmationDataInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardOrderConfirmationPresenter extends IBasePresenter {

    void clickAlipayPay(OilCardOrderConfirmationDataInfo oilCardOrderConfirmationDataInfo);//支付宝支付

    void clickWechatPay(OilCardOrderConfirmationDataInfo oilCardOrderConfirmationDataInfo);//微信支付

    void clickDebitNote();//账单
}
