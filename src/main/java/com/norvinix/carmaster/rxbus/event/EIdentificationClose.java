package com.norvinix.carmaster.rxbus.event;

/**
 * 关闭识别成功界面（第3步）
 */

public class EIdentificationClose {
}
