/*
 * Shares one page of nearby fuel stations through an instance created on first use.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 附近加油站的一页，count 为总数
 */
public class OilStationList {
	private static OilStationList instance;

	private int count;
	private List<OilStation> list;

	public static synchronized OilStationList getInstance() {
		if (instance == null) {
			instance = new OilStationList();
		}
		return instance;
	}

	/**
	 * Returns count, the server's total, which can exceed list size because list holds only one
	 * page; the matching setter is named setCount.
	 */
	public int getTotal() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<OilStation> getList() {
		return list;
	}

	public void setList(List<OilStation> list) {
		this.list = list;
	}
}
