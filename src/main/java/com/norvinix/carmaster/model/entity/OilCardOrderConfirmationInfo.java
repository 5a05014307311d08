package com.norvinix.carmaster.model.entity;

/**
 * 油卡下单结果：与保养、美容下单是同一接口（/o/order/create）的同一返回（order_id、fee）
 */
public class OilCardOrderConfirmationInfo extends PlaceOrderResult {
}
