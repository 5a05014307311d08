/*
 * Plain booking bean that a caller fills before submission; which fields are used depends on type
 * and couponType.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 提交的保养预约：type 为 0 时到店（shopId、shop），否则上门（address、freight）；
 * couponType 为 1 时使用优惠券 coupons，为 2 时使用 U币 uCoins；invoice 为空时不开发票。
 */
public class OrderReservation {
	public int couponType;
	public String coupons;
	public int uCoins;
	public InvoiceInfo invoice;
	public String realname;
	public String cell;
	public int type;
	public int shopId;
	public String shop;
	public String address;
	public float freight;
	public String date;
	public String hour;
	public int autoId;
	public String auto;
	public String licence;
	public String memo;
	/**
	 * One entry for each chosen maintenance item, with its part and amounts.
	 */
	public List<ReservationItem> items;
}
