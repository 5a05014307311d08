/*
 * Shares one store list through an instance created on first use; the list stays null until
 * assigned.
 */
package com.norvinix.cmcore.model;

import java.util.List;

public class ShopList {
	private static ShopList instance;

	public List<Shop> shops;

	public static synchronized ShopList getInstance() {
		if (instance == null) {
			instance = new ShopList();
		}
		return instance;
	}
}
