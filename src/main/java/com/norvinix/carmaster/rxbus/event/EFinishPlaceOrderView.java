package com.norvinix.carmaster.rxbus.event;

/**
 * 关闭下单页面
 */

public class EFinishPlaceOrderView {
}
