package com.norvinix.carmaster.rxbus.event;

/**
 * 选中城市变化，通知其他页面刷新
 */

public class EChangeSelectedCity {
}
