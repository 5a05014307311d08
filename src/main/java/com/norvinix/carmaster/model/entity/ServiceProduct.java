/*
 * Selectable product for a service project, Serializable together with its selected flag. price
 * and discount are floats, and number is a count, which is litres for engine oil.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;

/**
 * 服务项目可选的产品
 */
public class ServiceProduct implements Serializable {

    /**
     * "0" is a String sentinel for choosing no product, so check it with "0".equals(id).
     */
    private String id;  // "0" 为不选产品
    private String fullTitle;
    private float price;
    private int number;  // 数量（机油为升数）
    private float discount;  // 折扣
    private boolean selected;  // 是否选中

    public String getId() {
        return id;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public float getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public float getDiscount() {
        return discount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
