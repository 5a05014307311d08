/*
 * Groups cosmetic projects under one title with a seat_type int and an items list.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class CosmeticProjectResult {

    private String title;

    /**
     * seat_type stays 0 when never set.
     */
    private int seat_type;

    /**
     * The getter returns, and the setter keeps, the caller's list reference.
     */
    private List<CosmeticProjectInfo> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeat_type() {
        return seat_type;
    }

    public void setSeat_type(int seat_type) {
        this.seat_type = seat_type;
    }

    public List<CosmeticProjectInfo> getItems() {
        return items;
    }

    public void setItems(List<CosmeticProjectInfo> items) {
        this.items = items;
    }
}
