/*
 * Read-only extra data attached to an order: car fields (vin, licence, auto), the thedate time,
 * the store and address, and the consignee's name and phone. Any field the reply omits reads as
 * null, or 0 for thedate.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 订单附加信息（车辆、门店、收货人）
 */
public class AttachInfo {

    private String vin;
    private String licence;
    private String auto;
    private long thedate;
    private String address;
    private String shop;
    private String cnee_name;
    private String cnee_cell;

    public String getVin() {
        return vin;
    }

    public String getLicence() {
        return licence;
    }

    public String getAuto() {
        return auto;
    }

    public long getThedate() {
        return thedate;
    }

    public String getAddress() {
        return address;
    }

    public String getShop() {
        return shop;
    }

    public String getCnee_name() {
        return cnee_name;
    }

    public String getCnee_cell() {
        return cnee_cell;
    }
}
