/*
 * Read-only district entry with a numeric id and a display title.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 城市区域
 */
public class DistrictInfo {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
