/*
 * Describes one shop for the shop list: identity, address, coordinates, image, rating and lowest
 * price, plus a selected flag that only the client sets. All other fields have getters only, and
 * the class is Serializable so a whole instance can be written to an object stream.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 门店
 */
public class StoreInfo implements Serializable {

    private String id;
    private String title;
    private String address;
    private float distance;  // 距离，单位km
    /**
     * Coordinates are held as strings, so callers must parse lat and lng before using them as
     * numbers.
     */
    private String lat;
    private String lng;
    private String shrink_img;  // 门店图片
    private String star;  // 星级
    private String lowest_price;  // 美容最低价
    private boolean selected;  // 本地使用：是否选中

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public float getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getShrink_img() {
        return shrink_img;
    }

    public String getStar() {
        return star;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
