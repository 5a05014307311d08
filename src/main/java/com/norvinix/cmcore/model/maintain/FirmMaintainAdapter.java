/*
 * Plain part bean for a maintenance item; itemId links back to its item, and price and discount
 * are doubles.
 */
package com.norvinix.cmcore.model.maintain;

/**
 * 保养项目的一个适配配件
 */
public class FirmMaintainAdapter {
	public String itemId;
	public String itemTitle;
	public int productId;
	public String productSn;
	public String productName;
	public int number;
	public int grade;
	public int brandId;
	public double price;
	public double discount;
	public String description;
}
