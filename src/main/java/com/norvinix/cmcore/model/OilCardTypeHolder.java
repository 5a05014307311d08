/*
 * Shares one fuel card product list through an instance created on first use. getTypeList and
 * getTypes return the same stored reference, which stays null until setOilCardTypes runs.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 加油卡产品列表
 */
public class OilCardTypeHolder {
	private static OilCardTypeHolder instance;

	private List<OilCardType> oilCardTypes;

	public static synchronized OilCardTypeHolder getInstance() {
		if (instance == null) {
			instance = new OilCardTypeHolder();
		}
		return instance;
	}

	public void setOilCardTypes(List<OilCardType> oilCardTypes) {
		this.oilCardTypes = oilCardTypes;
	}

	public List<OilCardType> getTypeList() {
		return oilCardTypes;
	}

	public List<OilCardType> getTypes() {
		return oilCardTypes;
	}
}
