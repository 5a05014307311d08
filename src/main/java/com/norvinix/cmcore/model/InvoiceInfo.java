/*
 * Serializable invoice bean that different screens fill using different field names. The alias
 * accessors at the end read and write the same eleven fields, so setTaxNo and setTaxpayerId have
 * exactly the same effect. Some aliases are read-only: getBankAcc and getReceiveAddress have no
 * matching setter.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 发票信息：type 为 1 普通发票、2 专用发票（专用发票还有税号、开户行、账号和公司电话地址）
 */
public class InvoiceInfo implements Serializable {
	private int id;
	/**
	 * Expected to be 1 or 2, as the class comment describes; nothing in this class rejects other
	 * values.
	 */
	private int type;
	private String title;
	private String taxNo;
	private String bank;
	private String bankAccount;
	private String companyCell;
	private String companyAddress;
	private String receiveName;
	private String receiveCell;
	/**
	 * Backs getAddress, getReceiveAddress and getInvoiceAddress, so the receiving address and the
	 * invoice address are always the same value.
	 */
	private String address;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getCompanyCell() {
		return companyCell;
	}

	public void setCompanyCell(String companyCell) {
		this.companyCell = companyCell;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceiveCell() {
		return receiveCell;
	}

	public void setReceiveCell(String receiveCell) {
		this.receiveCell = receiveCell;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	// 下面是同一字段在各页面中的其他名称

	public String getTaxpayerId() {
		return taxNo;
	}

	/**
	 * Writes taxNo, the same field that getTaxNo and getTaxpayerId read.
	 */
	public void setTaxpayerId(String taxNo) {
		this.taxNo = taxNo;
	}

	/**
	 * Read-only alias; writes must go through setBankAccount.
	 */
	public String getBankAcc() {
		return bankAccount;
	}

	public String getCompanyPhone() {
		return companyCell;
	}

	public void setCompanyPhone(String companyCell) {
		this.companyCell = companyCell;
	}

	public String getReceivePhone() {
		return receiveCell;
	}

	public void setReceivePhone(String receiveCell) {
		this.receiveCell = receiveCell;
	}

	/**
	 * getReceiveAddress and getInvoiceAddress both return address; setInvoiceAddress is the only
	 * alias that changes it.
	 */
	public String getReceiveAddress() {
		return address;
	}

	public String getInvoiceAddress() {
		return address;
	}

	public void setInvoiceAddress(String address) {
		this.address = address;
	}
}
