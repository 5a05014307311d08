/*
 * Holds one process-wide list of to-door service addresses, created on the first getInstance call.
 */
package com.norvinix.cmcore.model;

import java.util.List;

/**
 * 上门服务地址列表
 */
public class AddressList {
	private static AddressList instance;

	public List<ToDoorAddress> addresses;

	public static synchronized AddressList getInstance() {
		if (instance == null) {
			instance = new AddressList();
		}
		return instance;
	}
}
