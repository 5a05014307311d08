/*
 * Bean for one fuel card order as the server returns it, with money fields as strings and counts
 * and flags as ints. getOrderId and getOrderNo both return id, so the order id and the order
 * number are the same string.
 */
package com.norvinix.cmcore.model;

/**
 * 加油卡订单，status 为 0 时未完成
 */
public class OilCardOrder {
	private String id;
	private String cardCode;
	private String userId;
	private String realName;
	private String cardName;
	private String cell;
	private String address;
	private int type;
	/**
	 * Read and written through getNew and setNew, not getIsNew or setIsNew.
	 */
	private int isNew;
	private int send;
	private int status;
	/**
	 * fee and amount are two separate string fields, unlike OilCardConfirmInfo, where amount is
	 * only an alias of fee.
	 */
	private String fee;
	private String amount;
	/**
	 * quantity and paid are ints here, while OilCardConfirmInfo keeps quantity as text.
	 */
	private int quantity;
	private int paid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNew() {
		return isNew;
	}

	public void setNew(int isNew) {
		this.isNew = isNew;
	}

	public int getSend() {
		return send;
	}

	public void setSend(int send) {
		this.send = send;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getPaid() {
		return paid;
	}

	public void setPaid(int paid) {
		this.paid = paid;
	}

	// 同一字段在页面中的其他名称

	public String getOrderId() {
		return id;
	}

	/**
	 * Returns id, the same value as getOrderId and getId.
	 */
	public String getOrderNo() {
		return id;
	}
}
