package com.norvinix.carmaster.model.entity;

/**
 * U币收支明细（与ParticularsInfo相同）
 */
public class BalanceInfo extends ParticularsInfo {
}
