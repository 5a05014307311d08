package com.norvinix.carmaster.rxbus.event;

/**
 * 我的油卡页面发生了数据变化
 */

public class EMyOilCardActivityData {
}
