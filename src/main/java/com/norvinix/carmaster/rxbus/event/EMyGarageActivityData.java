package com.norvinix.carmaster.rxbus.event;

/**
 * 我的车库页面发生了数据变化
 */

public class EMyGarageActivityData {
}
