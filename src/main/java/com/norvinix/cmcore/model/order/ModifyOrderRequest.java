/*
 * Plain public-field holder for an order's details, also sent when the appointment is moved;
 * nothing here validates or links the fields.
 */
package com.norvinix.cmcore.model.order;

import java.util.List;

/**
 * 订单详情，修改预约时间时也用它提交（typeCode 为 "SHOP" 时到店，否则上门）
 */
public class ModifyOrderRequest {
	public String orderId;
	public String realName;
	public String cell;
	public int shopId;
	public String typeCode;
	public String shop;
	public String address;
	/**
	 * theDate is a long, while the new choice travels as the date and hour strings; the shown code
	 * does not convert between them.
	 */
	public long theDate;
	public String licence;
	public String autoVin;
	public String auto;
	public float fee;
	/** 优惠抵扣的金额，应付为 fee - discount */
	public float discount;
	public float received;
	public int sent;
	public int thedateModifyCount;
	public List<OrderProduct> products;
	public OrderRating rating;
	/** 修改后的预约日期和时段 */
	public String date;
	public String hour;
}
