/*
 * Public-field record for one part line of an order, linked back by orderId; price, discount and
 * charge are doubles while fee is a float.
 */
package com.norvinix.cmcore.model.order;

/**
 * 订单中的一个配件
 */
public class OrderProduct {
	public String orderId;
	public String itemId;
	public String item;
	public String productId;
	public String productSn;
	public String product;
	public int number;
	public double price;
	public double discount;
	public double charge;
	public float fee;
}
