/*
 * Plain bean for one reserved item; price, fee and charge are three separate float amounts.
 */
package com.norvinix.cmcore.model;

/**
 * 预约中的一个保养项目及所选配件
 */
public class ReservationItem {
	public String itemId;
	public String title;
	public int productId;
	public String product;
	public int number;
	public float price;
	public float fee;
	public float charge;
}
