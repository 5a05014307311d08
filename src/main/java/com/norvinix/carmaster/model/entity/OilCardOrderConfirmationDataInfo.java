/*
 * Mutable holder of the data entered on the oil card order confirmation screen, filled only
 * through setters. Every field is a String and null until set.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 油卡订单确认页填写的收货信息
 */
public class OilCardOrderConfirmationDataInfo {

    private String cnee_name;
    /**
     * number and cell have no note here. cell is a separate field from cnee_cell, the consignee's
     * phone, so the two must not be mixed when filling the form.
     */
    private String number;
    private String cell;
    private String cnee_address;
    private String cnee_cell;

    public String getCnee_name() {
        return cnee_name;
    }

    public void setCnee_name(String cnee_name) {
        this.cnee_name = cnee_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCnee_address() {
        return cnee_address;
    }

    public void setCnee_address(String cnee_address) {
        this.cnee_address = cnee_address;
    }

    public String getCnee_cell() {
        return cnee_cell;
    }

    public void setCnee_cell(String cnee_cell) {
        this.cnee_cell = cnee_cell;
    }
}
