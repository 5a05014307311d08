/*
 * Plain id and name pair for a car model found by VIN.
 */
package com.norvinix.cmcore.model;

/**
 * VIN 码查到的车型
 */
public class VinCarModel {
	public int id;
	public String name;
}
