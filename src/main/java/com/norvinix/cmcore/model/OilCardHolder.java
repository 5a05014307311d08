/*
 * Shares one fuel card list through an instance created on first use; the list reference is stored
 * as passed and starts as null.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 我的加油卡列表，没有卡时为 null
 */
public class OilCardHolder {
	private static OilCardHolder instance;

	private List<OilCard> oilCards;

	public static synchronized OilCardHolder getInstance() {
		if (instance == null) {
			instance = new OilCardHolder();
		}
		return instance;
	}

	public List<OilCard> getOilCards() {
		return oilCards;
	}

	public void setOilCards(List<OilCard> oilCards) {
		this.oilCards = oilCards;
	}
}
