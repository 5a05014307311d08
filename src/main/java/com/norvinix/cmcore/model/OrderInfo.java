/*
 * Plain order summary with public fields; the date is a long and the money fields are floats.
 */
package com.norvinix.cmcore.model;

/**
 * 订单列表中的一个订单
 */
public class OrderInfo {
	public String id;
	public int status;
	public long thedate;
	public String address;
	public String shop;
	public float received;
	public int paid;
	public String typecode;
	public float fee;
}
