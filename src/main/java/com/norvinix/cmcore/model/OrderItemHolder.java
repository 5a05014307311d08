/*
 * Keeps order items grouped by order id in one shared map that starts empty, so looking up an
 * order that has not been loaded returns null.
 */
package com.norvinix.cmcore.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按订单号保存的订单项目
 */
public class OrderItemHolder {
	private static OrderItemHolder instance;

	public Map<String, List<OrderItem>> itemsByOrderId = new HashMap<String, List<OrderItem>>();

	public static synchronized OrderItemHolder getInstance() {
		if (instance == null) {
			instance = new OrderItemHolder();
		}
		return instance;
	}
}
