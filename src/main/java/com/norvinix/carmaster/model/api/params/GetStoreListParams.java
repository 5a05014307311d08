/*
 * Collects the values of a store-list query through setters and writes them into the map as
 * strings when initSignParamsMap runs; fields never set go out as 0 or 0.0.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 获取门店列表
 */
public class GetStoreListParams extends BaseRequestParams {

    private int page;
    private int district_id;
    private int city;
    private int limit;
    private double cur_lng;
    private double cur_lat;
    private int beautify;

    public GetStoreListParams(String requestApi) {
        super(requestApi);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCur_lng(double cur_lng) {
        this.cur_lng = cur_lng;
    }

    public void setCur_lat(double cur_lat) {
        this.cur_lat = cur_lat;
    }

    public void setBeautify(int beautify) {
        this.beautify = beautify;
    }

    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        // page, district_id, city, limit and both coordinates are always written, even at their
        // default of 0, so an unset limit is sent as "0" and an unset cur_lat as "0.0".
        signParamsMap.put("page", String.valueOf(page));
        signParamsMap.put("district_id", String.valueOf(district_id));
        signParamsMap.put("city", String.valueOf(city));
        signParamsMap.put("limit", String.valueOf(limit));
        signParamsMap.put("cur_lng", String.valueOf(cur_lng));
        signParamsMap.put("cur_lat", String.valueOf(cur_lat));
        // beautify is only written when it equals 1; 0 or any other value leaves the key out.
        if (beautify == 1) {
            signParamsMap.put("beautify", String.valueOf(beautify));
        }
    }
}
