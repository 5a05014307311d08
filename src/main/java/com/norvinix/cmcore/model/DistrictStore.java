/*
 * Keeps the current city, district and coordinates in one shared instance, created on the first
 * getInstance call, which every caller reads and writes through plain getters and setters. The
 * numeric fields start at 0 and cityName starts at null until a setter runs, so a reader cannot
 * tell an unset id from an id of 0.
 */
package com.norvinix.cmcore.model;

/**
 * 当前所在（或选择）的城市、区域和位置
 */
public class DistrictStore {
	private static DistrictStore instance;

	private String cityName;
	private int cityId;
	private int districtId;
	private double latitude;
	private double longitude;

	/**
	 * Synchronized, so two threads that race on first use still receive the same instance; the
	 * setters themselves are not synchronized.
	 */
	public static synchronized DistrictStore getInstance() {
		if (instance == null) {
			instance = new DistrictStore();
		}
		return instance;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
