/*
 * Serializable holder pairing an InvoiceInfo with a flag, read through isAdd, that the receiving
 * code uses to pick between adding and another operation.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.InvoiceInfo;

import java.io.Serializable;

/** 
 * @ClassName InvoiceOperateActivityData 
 * @Description 发票操作数据信息
 */
public class InvoiceOperateActivityData implements Serializable{

    /**
     * Set only by the constructor.
     */
    private boolean mIsAdd;
    private InvoiceInfo mInvoiceInfo;

    /**
     * 创建一个新的实例 InvoiceOperateActivityData.
     */
    public InvoiceOperateActivityData(boolean mIsAdd, InvoiceInfo mInvoiceInfo) {
        super();
        this.mIsAdd = mIsAdd;
        this.mInvoiceInfo = mInvoiceInfo;
    }

    public boolean isAdd() {
        return mIsAdd;
    }

    public InvoiceInfo getInvoiceInfo() {
        return mInvoiceInfo;
    }
}
