/*
 * Shares the current fuel card order through one instance created on first use; order is null
 * until assigned.
 */
package com.norvinix.cmcore.model;

/**
 * 当前的加油卡订单（查询或提交的结果）
 */
public class OilCardOrderHolder {
	private static OilCardOrderHolder instance;

	public OilCardOrder order;

	public static synchronized OilCardOrderHolder getInstance() {
		if (instance == null) {
			instance = new OilCardOrderHolder();
		}
		return instance;
	}
}
