package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 油卡订单确认
 */
public interface IOilCardOrderConfirmationView extends IBaseView {
    /**
     * 设置发票信息提示内容
     * @param invoiceInfoTips 提示信息
     * */
    void setInvoiceInfoTips(String invoiceInfoTips);

    /**
     * 设置卡号
     * @param number 卡号
     * */
    void setNumber(String number);

    /**
     * 设置油卡模式
     * @param mode 油卡模式
     * */
    void setCardMode(int mode);
}
