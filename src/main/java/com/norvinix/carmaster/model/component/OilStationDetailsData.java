/*
 * Serializable bundle of a gas station's name, address and coordinates for its details screen,
 * filled only through setters. Its fields match OilStationInfo minus distance, so values can be
 * copied across field by field.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/**
 * @ClassName OilStationDetailsData
 * @Description 加油站详情
 */
public class OilStationDetailsData implements Serializable {

    private String name;
    private String address;
    /**
     * Latitude and longitude as doubles; both read 0.0 until their setters run.
     */
    private double lat;
    private double lng;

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
