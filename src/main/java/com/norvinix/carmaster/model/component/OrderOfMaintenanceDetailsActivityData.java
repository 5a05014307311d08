/*
 * Serializable holder with setters for an order id, a consignee address and a product name.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

public class OrderOfMaintenanceDetailsActivityData implements Serializable{

    private String orderId;
    private String cnee_address;
    private String product_name;
    
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getCnee_address() {
        return cnee_address;
    }
    public void setCnee_address(String cnee_address) {
        this.cnee_address = cnee_address;
    }
    public String getProduct_name() {
        return product_name;
    }
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    
}
