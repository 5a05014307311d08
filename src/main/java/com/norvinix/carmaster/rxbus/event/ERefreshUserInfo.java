package com.norvinix.carmaster.rxbus.event;

/**
 * 更新用户信息事件
 */

public class ERefreshUserInfo {
}
