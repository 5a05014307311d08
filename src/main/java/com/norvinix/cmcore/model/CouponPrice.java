/*
 * Holds one server-computed coupon result for an item. getPrice is another name for fee, so both
 * always return the same float. couponCond is kept as text while couponType is an int.
 */
package com.norvinix.cmcore.model;

/**
 * 服务器计算的优惠后价格
 */
public class CouponPrice {
	private String couponCond;
	private float couponCondParam;
	private int couponType;
	private float fee;
	private int itemId;

	public String getCouponCond() {
		return couponCond;
	}

	public void setCouponCond(String couponCond) {
		this.couponCond = couponCond;
	}

	public float getCouponCondParam() {
		return couponCondParam;
	}

	public void setCouponCondParam(float couponCondParam) {
		this.couponCondParam = couponCondParam;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public float getFee() {
		return fee;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/** 优惠后价格 */
	public float getPrice() {
		// Reads the same field as getFee, so setFee also changes this result.
		return fee;
	}
}
