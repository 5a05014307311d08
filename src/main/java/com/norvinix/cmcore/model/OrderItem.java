/*
 * One named order line with its price, tied to its order by orderId.
 */
package com.norvinix.cmcore.model;

/**
 * 订单中的一个项目
 */
public class OrderItem {
	public String orderId;
	public String item;
	public double price;
}
