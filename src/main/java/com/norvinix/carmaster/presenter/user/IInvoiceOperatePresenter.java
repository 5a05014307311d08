package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 操作发票 表示层接口
 */
public interface IInvoiceOperatePresenter extends IBasePresenter {
    /**
     * 确定 点击事件
     * @param invoiceInfo 发票实体
     */
    void clickEnsure(InvoiceInfo invoiceInfo);
}
