package com.norvinix.carmaster.model.entity;

/**
 * 添加车辆的返回（未使用其中的数据）
 */
public class AddCarInfo {
}
