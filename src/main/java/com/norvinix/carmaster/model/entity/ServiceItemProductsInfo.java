/*
 * Product line inside an order detail service item; number is the quantity as a String.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 订单详情服务项目中的产品
 */
public class ServiceItemProductsInfo {

    private String product;
    private String number;

    public String getProduct() {
        return product;
    }

    public String getNumber() {
        return number;
    }
}
