/*
 * Wraps the list of time slots shown on the shop appointment screen.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 预约界面时间段
 */
public class ShopAppointmentTimeResult {

    private List<ShopAppointmentTime> list;

    public List<ShopAppointmentTime> getList() {
        return list;
    }
}
