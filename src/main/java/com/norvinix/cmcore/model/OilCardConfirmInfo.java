/*
 * Collects one fuel card order before it is submitted. Every value is a String except the invoice
 * flag and the invoice bean. Screens use different setter names for the same field: setName and
 * setRealname both write realname, setTypeId and setCardTypeId both write type, and setAmount and
 * setTotalPrice both write fee, so whichever call runs last wins. needInvoice and invoice are set
 * separately, and nothing ties one to the other.
 */
package com.norvinix.cmcore.model;

/**
 * 提交的加油卡订单（开卡或充值），所有值都按字符串提交
 */
public class OilCardConfirmInfo {
	private String userId;
	private String account;
	private String realname;
	private String cardCode;
	private String cardName;
	private String cell;
	private String address;
	private String isNew;
	private String type;
	private String fee;
	private String quantity;
	/**
	 * Read by both hasInvoice and isNeedInvoice; its value does not depend on whether invoice is
	 * null.
	 */
	private boolean needInvoice;
	private InvoiceInfo invoice;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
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

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public boolean isNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}

	public InvoiceInfo getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceInfo invoice) {
		this.invoice = invoice;
	}

	// 同一字段在页面中的其他名称

	public void setName(String realname) {
		this.realname = realname;
	}

	public String getCardNumber() {
		return cardCode;
	}

	public void setCardNumber(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setPhone(String cell) {
		this.cell = cell;
	}

	/**
	 * Writes isNew, so the order type and the new-card flag are a single value.
	 */
	public void setOrderType(String isNew) {
		this.isNew = isNew;
	}

	public String getTypeId() {
		return type;
	}

	public void setTypeId(String type) {
		this.type = type;
	}

	public void setCardTypeId(String type) {
		this.type = type;
	}

	public String getAmount() {
		return fee;
	}

	public void setAmount(String fee) {
		this.fee = fee;
	}

	/**
	 * Overwrites the same fee that setFee and setAmount write; whichever runs last decides what
	 * getFee and getAmount return.
	 */
	public void setTotalPrice(String fee) {
		this.fee = fee;
	}

	/**
	 * Writes quantity as text; no check on the count happens here.
	 */
	public void setCount(String quantity) {
		this.quantity = quantity;
	}

	public void setInvoiceInfo(InvoiceInfo invoice) {
		this.invoice = invoice;
	}

	public boolean hasInvoice() {
		return needInvoice;
	}
}
