/*
 * Nearby gas station from oilStationList. distance is a float in kilometres, so 1.5 means 1500 m,
 * and lat and lng are doubles for map use.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 加油站
 */
public class OilStationInfo {

    private String name;
    private String address;
    private float distance;  // 距离，单位km
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public float getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
