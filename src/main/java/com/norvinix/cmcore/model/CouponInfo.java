/*
 * Serializable wallet coupon bean with two sets of accessors over the same fields. The plain
 * getters return raw server fields, and a second group of read-only getters gives descriptive
 * names to the generic ones. Because the return parameters change meaning with couponType,
 * getAmount, getBaseQuantity and getStepAmount read the same three floats under names that suit
 * the tiered and discount cases. No accessor converts or checks anything: values come back exactly
 * as they were set.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 我的优惠券（钱包）。coupon_type 1 为减免、2 为阶梯价、3 为折扣、4 由服务器计算
 */
public class CouponInfo implements Serializable {
	private String id;
	private String name;
	private String number;
	private String ifCount;
	private String count;
	private int used;
	private int objectType;
	private int couponType;
	private int couponCond;
	private String price;
	private String fee;
	private long endTime;
	private int status;
	private int ckUserCoupon;
	private int refer;
	/**
	 * Minimum-amount condition; getMinCondition reads this same field.
	 */
	private float condParam1;
	/**
	 * One of three generic parameters whose meaning depends on couponType. The descriptive getters
	 * below read them directly, so a value set through a setter is seen under both names.
	 */
	private float returnParam1;
	private float returnParam2;
	private float returnParam3;
	private String couponCondReturn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getIfCount() {
		return ifCount;
	}

	public void setIfCount(String ifCount) {
		this.ifCount = ifCount;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getUsed() {
		return used;
	}

	public void setUsed(int used) {
		this.used = used;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public int getCouponCond() {
		return couponCond;
	}

	public void setCouponCond(int couponCond) {
		this.couponCond = couponCond;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCkUserCoupon() {
		return ckUserCoupon;
	}

	public void setCkUserCoupon(int ckUserCoupon) {
		this.ckUserCoupon = ckUserCoupon;
	}

	public int getRefer() {
		return refer;
	}

	public void setRefer(int refer) {
		this.refer = refer;
	}

	public float getCondParam1() {
		return condParam1;
	}

	public void setCondParam1(float condParam1) {
		this.condParam1 = condParam1;
	}

	public float getReturnParam1() {
		return returnParam1;
	}

	public void setReturnParam1(float returnParam1) {
		this.returnParam1 = returnParam1;
	}

	public float getReturnParam2() {
		return returnParam2;
	}

	public void setReturnParam2(float returnParam2) {
		this.returnParam2 = returnParam2;
	}

	public float getReturnParam3() {
		return returnParam3;
	}

	public void setReturnParam3(float returnParam3) {
		this.returnParam3 = returnParam3;
	}

	public String getCouponCondReturn() {
		return couponCondReturn;
	}

	public void setCouponCondReturn(String couponCondReturn) {
		this.couponCondReturn = couponCondReturn;
	}

	/**
	 * Same value as getCouponType, offered under a shorter name.
	 */
	public int getType() {
		return couponType;
	}

	/** 减免金额、阶梯起步价或折扣率 */
	public float getAmount() {
		// Returns returnParam1 unchanged; whether it is money or a rate depends on getType and is
		// not decided here.
		return returnParam1;
	}

	/** 阶梯价的起步数量 */
	public int getBaseQuantity() {
		// The cast truncates toward zero, so a stored 2.9 yields 2 and -1.5 yields -1.
		return (int) returnParam2;
	}

	/** 阶梯价超出起步数量后每件的价格 */
	public float getStepAmount() {
		return returnParam3;
	}

	/** 适用的产品 */
	public int getProductId() {
		// Reads objectType, so this is always the same number getObjectType returns.
		return objectType;
	}

	/**
	 * Alias of getCouponCond; the condition code is not mapped or checked here.
	 */
	public int getCondition() {
		return couponCond;
	}

	/** 使用条件：最低金额 */
	public float getMinCondition() {
		// Returns condParam1 as stored; comparing it against an order total is left to the caller.
		return condParam1;
	}
}
