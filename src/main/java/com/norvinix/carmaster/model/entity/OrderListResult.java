/*
 * One page of orders plus the total page count; pages reads 0 and list null if missing.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResult {

    private List<OrderInfo> list;
    private int pages;

    public List<OrderInfo> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
