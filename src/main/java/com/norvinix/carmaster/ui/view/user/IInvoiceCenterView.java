package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * InvoiceCenterActivity的视图接口
 * 我的发票
 */
public interface IInvoiceCenterView extends IBaseView {

    /**
     * 设置发票的列表
     * @param invoiceInfoLis
     */
    void setInvoiceInfoList(List<InvoiceInfo> invoiceInfoLis);

    /**
     * 弹出删除发票提示
     * @param invoiceId
     */
    void showDeleteInvoiceDialog(String invoiceId);

}
