/*
 * Carries the InvoiceInfo selected for an order. The reference is set once and returned as is by
 * getInvoiceInfo.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.InvoiceInfo;

public class EPlaceOrderSelectInvoice {
    private InvoiceInfo mInvoiceInfo;
    public EPlaceOrderSelectInvoice(InvoiceInfo invoiceInfo) {
        mInvoiceInfo = invoiceInfo;
    }

    public InvoiceInfo getInvoiceInfo(){
        return mInvoiceInfo;
    }
}
