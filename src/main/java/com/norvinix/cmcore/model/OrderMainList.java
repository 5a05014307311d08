/*
 * Plain page of orders, filled field by field by its caller.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 订单列表的一页：orders 为本页订单，pageCount 为总页数，count 为本页条数
 */
public class OrderMainList {
	public List<OrderInfo> orders;
	public int pageCount;
	public int count;
}
