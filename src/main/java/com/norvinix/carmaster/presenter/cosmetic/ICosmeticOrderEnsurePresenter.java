package com.norvinix.carmaster.presenter.cosmetic;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 美容订单确认
 *
 */
public interface ICosmeticOrderEnsurePresenter extends IBasePresenter {

    /**
     * 查看门店信息
     */
    void clickServiceInfo();

    /**
     * 点击去付款，选择支付宝方式
     */
    void clickAlipayPay();

    /**
     * 点击去付款，选择微信方式
     */
    void clickWeChatPay();

    /**
     * 获取服务项目列表详情
     */
    void clickServiceProjectListInfo();

    /**
     * 点击发票，编辑发票信息
     */
    void clickInvoice();

    /**
     * 点击编辑备注
     * @param remark    输入的备注
     */
    void clickRemark(String remark);
}
