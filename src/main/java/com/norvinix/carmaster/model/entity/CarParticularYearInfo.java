/*
 * Read-only year model entry holding an id and a display title.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 年款车型
 */
public class CarParticularYearInfo {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
