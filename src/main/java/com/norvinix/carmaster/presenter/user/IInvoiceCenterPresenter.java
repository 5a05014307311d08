package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 发票中心 表示层接口
 */
public interface IInvoiceCenterPresenter extends IBasePresenter {
    /**
     * 删除发票列表
     */
    void deleteInvoice();

    /**
     * 添加发票 点击事件
     */
    void clickAddInvoice();

    /**
     * 删除发票 点击事件
     * @param invoiceInfo 发票实体
     */
    void clickDeleteInvoice(InvoiceInfo invoiceInfo);

    /**
     * 编辑发票 点击事件
     * @param invoiceInfo 发票实体
     */
    void clickEditInvoice(InvoiceInfo invoiceInfo);

    /**
     * 选择发票点击事件
     * @param invoiceInfo 发票实体
     */
    void selectInvoice(InvoiceInfo invoiceInfo);
}
