/*
 * Holds one bookable time slot of a shop as returned to the client; selected is the only field
 * with a setter, so it is the one value callers can change after loading.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 门店可预约的时间段
 */
public class ShopAppointmentTime {

    private String title;
    private String time;
    private String shop_id;  // 为空时是补位的空格
    private int enable;  // 1 可预约
    private boolean selected;  // 本地使用：是否选中

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
