/*
 * Reply wrapper for invoice profiles; list stays null unless the reply supplies it, so check it
 * before iterating.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 发票列表
 */
public class InvoiceListResult {

    private List<InvoiceInfo> list;

    public List<InvoiceInfo> getList() {
        return list;
    }
}
