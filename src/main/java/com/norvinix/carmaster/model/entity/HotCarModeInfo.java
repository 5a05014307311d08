/*
 * Read-only hot brand entry with an id, a title and a logo image address in path.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 热门品牌
 */
public class HotCarModeInfo {

    private int id;
    private String title;
    private String path;  // 品牌logo地址

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
