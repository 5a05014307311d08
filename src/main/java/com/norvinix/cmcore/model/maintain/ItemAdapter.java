/*
 * Bean for one part of a maintenance item, with plain accessors. Unlike FirmMaintainAdapter,
 * productId is a String and price and discount are floats, so values copied between the two types
 * need converting.
 */
package com.norvinix.cmcore.model.maintain;

/**
 * 保养项目的一个配件
 */
public class ItemAdapter {
	private String productId;
	private String productSn;
	private String productName;
	private float price;
	/**
	 * Count of this part; no lower bound is enforced.
	 */
	private int number;
	private int grade;
	/**
	 * Stored and returned as given; this class does not fix whether it is a rate or an amount.
	 */
	private float discount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductSn() {
		return productSn;
	}

	public void setProductSn(String productSn) {
		this.productSn = productSn;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}
}
