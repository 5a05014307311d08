/*
 * Collects paging values (page and limit), a district_id and a longitude/latitude pair, and writes
 * all five as text on every call, so none is ever omitted. The ints default to 0 and the doubles
 * to 0.0, so unset values are sent rather than skipped.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

public class GetNearbyStoreListParams extends BaseRequestParams {
    private int page;
    private int district_id;
    private int limit;
    private double lng;
    private double lat;

    public GetNearbyStoreListParams(String url) {
        super(url);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLng(double cur_lng) {
        this.lng = cur_lng;
    }

    public void setLat(double cur_lat) {
        this.lat = cur_lat;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("page", String.valueOf(page));
        signParamsMap.put("district_id", String.valueOf(district_id));
        signParamsMap.put("limit", String.valueOf(limit));
        // String.valueOf(double) uses Java's double-to-text form. For example, 116.4 becomes
        // "116.4" and an unset coordinate becomes "0.0", while very small magnitudes come out in
        // exponent form, such as "1.0E-4".
        signParamsMap.put("lng", String.valueOf(lng));
        signParamsMap.put("lat", String.valueOf(lat));

    }
}
