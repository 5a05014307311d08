/*
 * Sends a longitude, a latitude and a distance. The coordinates are doubles written with
 * String.valueOf and default to "0.0"; the distance is a string put as-is.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetOilStationParams extends BaseRequestParams {
    private double lng;
    private double lat;
    /**
     * The default distance is the decimal text of Integer.MAX_VALUE. setDistance replaces it with
     * any string without checks, and a null set there is passed straight into the map.
     */
    private String distance = "2147483647";


    public GetOilStationParams(String url) {
        super(url);
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("lng", String.valueOf(lng));
        signParamsMap.put("lat", String.valueOf(lat));
        signParamsMap.put("distance", distance);
    }
}
