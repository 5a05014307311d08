/*
 * Declares Alipay and WeChat payment taps that take a number string and an oil_num_id, plus
 * decrement and increment taps.
 */
package com.norvinix.carmaster.presenter.oil;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IOilCardRechargePresenter extends IBasePresenter {

    void clickAlipayPay(String number, String oil_num_id);//支付宝支付

    void clickWechatPay(String number, String oil_num_id);//微信支付

    void clickSubtract();//减号

    void clickAdd();//添加号
}
