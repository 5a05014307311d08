/*
 * Plain node of the car model tree, plus two static flags that every node shares.
 */
package com.norvinix.cmcore.model;

/**
 * 车型树上的一个节点（品牌、车系、车型），lv 为层级，carModelId 为节点 id。
 */
public class CarModel {
	/** 下一个车型回复是否是第一层（品牌）列表 */
	public static boolean isFirst;
	public static boolean needRefresh;

	public int carModelId;
	public int lv;
	public boolean topLevel;
	public String name;
}
