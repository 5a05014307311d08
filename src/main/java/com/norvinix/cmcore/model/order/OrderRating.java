/*
 * Serializable public-field record of one order rating, tied to its order by orderId.
 */
package com.norvinix.cmcore.model.order;

import java.io.Serializable;

/**
 * 订单评价
 */
public class OrderRating implements Serializable {
	public String id;
	public String content;
	public String orderId;
	public int score;
	public long timeline;
	public int tracked;
}
