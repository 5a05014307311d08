package com.norvinix.carmaster.model.entity;

/**
 * 油卡订单详情：与保养、美容订单详情是同一接口（/o/order/read）的同一返回，收货人在attachInfo中
 */
public class OrderOfOilCardDetailsResult extends OrderOfMaintenanceDetailsResult {
}
