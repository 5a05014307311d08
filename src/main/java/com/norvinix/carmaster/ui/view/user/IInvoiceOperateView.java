package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 【创建/编辑】发票的视图接口
 */
public interface IInvoiceOperateView extends IBaseView {

    /**
     * 初始化数据
     * @param invoiceInfo
     */
    void initViewInfo(InvoiceInfo invoiceInfo);

}
