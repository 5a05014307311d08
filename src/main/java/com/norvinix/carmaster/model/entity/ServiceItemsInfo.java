/*
 * Service item of an order detail. title, item, fee and products come from the reply.
 * actualPayment and outOfPocketUb are set locally as display strings for the amount actually paid
 * and the U-coin deduction, and both stay null until their setters run.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 订单详情的服务项目
 */
public class ServiceItemsInfo {

    private String title;
    private String item;
    private String fee;
    private List<ServiceItemProductsInfo> products;
    private String actualPayment;  // 本地使用：实付
    private String outOfPocketUb;  // 本地使用：U币抵扣

    public String getTitle() {
        return title;
    }

    public String getItem() {
        return item;
    }

    public String getFee() {
        return fee;
    }

    public List<ServiceItemProductsInfo> getProducts() {
        return products;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(String actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getOutOfPocketUb() {
        return outOfPocketUb;
    }

    public void setOutOfPocketUb(String outOfPocketUb) {
        this.outOfPocketUb = outOfPocketUb;
    }
}
