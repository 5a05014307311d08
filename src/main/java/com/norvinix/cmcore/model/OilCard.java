/*
 * Serializable bean for one bound fuel card. Three read-only aliases return the same strings as
 * getOilCardId, getUb and getAmount. amount and ub stay strings, so any arithmetic on them needs
 * parsing by the caller.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 我绑定的一张加油卡：status 为 1 时可充值，amount 为累计省钱，ub 为 U币金额
 */
public class OilCard implements Serializable {
	private String id;
	private String userId;
	private String oilCardId;
	private int isDefault;
	private int status;
	private int oilCardType;
	/**
	 * Kept as text, like ub; getTotalSaving returns this exact string.
	 */
	private String amount;
	private String ub;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOilCardId() {
		return oilCardId;
	}

	public void setOilCardId(String oilCardId) {
		this.oilCardId = oilCardId;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOilCardType() {
		return oilCardType;
	}

	public void setOilCardType(int oilCardType) {
		this.oilCardType = oilCardType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUb() {
		return ub;
	}

	public void setUb(String ub) {
		this.ub = ub;
	}

	// 同一字段在页面中的其他名称

	public String getCardNumber() {
		// The card number is oilCardId, not id.
		return oilCardId;
	}

	public String getCoinAmount() {
		return ub;
	}

	public String getTotalSaving() {
		return amount;
	}
}
