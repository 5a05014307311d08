package com.norvinix.carmaster.model.entity;

/**
 * 订单跟踪记录（未使用其中的数据）
 */
public class OrderTrackRecord {
}
