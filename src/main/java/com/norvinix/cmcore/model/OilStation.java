/*
 * Serializable bean for one nearby fuel station. getLatitude and getLongitude return the same lat
 * and lng as getLat and getLng. Coordinates and distance are doubles, while id and activateStatus
 * are strings.
 */
package com.norvinix.cmcore.model;

import java.io.Serializable;

/**
 * 附近的加油站，lat/lng 为百度坐标，distance 为距离
 */
public class OilStation implements Serializable {
	private String id;
	private String name;
	private String address;
	/**
	 * Read by both getLng and getLongitude.
	 */
	private double lng;
	private double lat;
	private double distance;
	/**
	 * Kept as text, not as an int flag like the status fields elsewhere in this package.
	 */
	private String activateStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getActivateStatus() {
		return activateStatus;
	}

	public void setActivateStatus(String activateStatus) {
		this.activateStatus = activateStatus;
	}

	// 同一字段在页面中的其他名称

	public double getLatitude() {
		return lat;
	}

	public double getLongitude() {
		return lng;
	}
}
