/*
 * Serializable bean for one fuel card product. The alias getters getId, getGiftCoin and getCardFee
 * return type, ub and fee. Only type and saleAmount are ints; every price and amount is a string.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 加油卡产品（开卡或充值的面额），type 为产品编号，ub 为赠送的 U币，fee 为卡上余额
 */
public class OilCardType implements Serializable {
	/**
	 * Serves as the product id as well, returned by both getType and getId.
	 */
	private int type;
	private String ub;
	private String price;
	private String amount;
	/**
	 * Returned by getFee and getCardFee; a separate value from price and nominalFee.
	 */
	private String fee;
	private int saleAmount;
	private String nominalFee;
	private String title;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUb() {
		return ub;
	}

	public void setUb(String ub) {
		this.ub = ub;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public int getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(int saleAmount) {
		this.saleAmount = saleAmount;
	}

	public String getNominalFee() {
		return nominalFee;
	}

	public void setNominalFee(String nominalFee) {
		this.nominalFee = nominalFee;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// 同一字段在页面中的其他名称

	public int getId() {
		return type;
	}

	public String getGiftCoin() {
		return ub;
	}

	public String getCardFee() {
		return fee;
	}
}
