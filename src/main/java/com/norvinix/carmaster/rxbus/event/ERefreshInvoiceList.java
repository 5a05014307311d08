package com.norvinix.carmaster.rxbus.event;

/**
 * 刷新发票列表
 */

public class ERefreshInvoiceList {
}
