/*
 * Serializable wrapper that carries one InvoiceInfo, set in the constructor and read through its
 * getter.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.InvoiceInfo;

import java.io.Serializable;

/** 
 * @ClassName InvoiceCenterActivityData 
 * @Description 发票中心数据信息
 */
public class InvoiceCenterActivityData implements Serializable{

    private InvoiceInfo mInvoiceInfo;

    /**
     * 创建一个新的实例 InvoiceCenterActivityData.
     */
    public InvoiceCenterActivityData(InvoiceInfo mInvoiceInfo) {
        super();
        this.mInvoiceInfo = mInvoiceInfo;
    }

    public InvoiceInfo getInvoiceInfo() {
        return mInvoiceInfo;
    }
}
