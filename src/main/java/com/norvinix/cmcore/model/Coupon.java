/*
 * Serializable bean for a coupon that can be applied to an order. Every field is kept as a String,
 * money included, so any caller that computes with fee must parse it first.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 可用于下单的优惠券（券码查询的结果也用它，并带上 code）
 */
public class Coupon implements Serializable {
	private String id;
	private String couponId;
	private String number;
	/**
	 * Text, not a number; an empty or non-numeric value is the caller's problem when parsing.
	 */
	private String fee;
	private String name;
	private String couponCondReturn;
	private String code;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCouponCondReturn() {
		return couponCondReturn;
	}

	public void setCouponCondReturn(String couponCondReturn) {
		this.couponCondReturn = couponCondReturn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
