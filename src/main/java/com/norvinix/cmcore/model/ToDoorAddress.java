/*
 * Plain address bean whose toString returns only address, so anything that prints it shows just
 * that text.
 */
package com.norvinix.cmcore.model;

/**
 * 上门服务地址，isDefault 为 1 时是默认地址
 */
public class ToDoorAddress {
	public int id;
	public String address;
	public String tel;
	public String license;
	public int isDefault;

	@Override
	public String toString() {
		return address;
	}
}
