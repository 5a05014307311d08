/*
 * Plain store bean with public fields; star is an int, picture and timeline are text.
 */
package com.norvinix.cmcore.model;

/**
 * 门店
 */
public class Shop {
	public int id;
	public String title;
	public String district;
	public String address;
	public String phone;
	public int star;
	public String picture;
	public String timeline;
}
