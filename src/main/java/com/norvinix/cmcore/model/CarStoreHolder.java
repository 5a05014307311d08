/*
 * Shares the current user's garage cars through one instance created on first use; the list stays
 * null until it is assigned.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 我的车库：当前用户的车型列表
 */
public class CarStoreHolder {
	private static CarStoreHolder instance;

	public List<CarModel2> carModels;

	public static synchronized CarStoreHolder getInstance() {
		if (instance == null) {
			instance = new CarStoreHolder();
		}
		return instance;
	}
}
