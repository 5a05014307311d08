package com.norvinix.carmaster.rxbus.event;

/**
 * 刷新订单列表页面
 */

public class ERefreshOrderListActivityData {
}
