/*
 * Carries the order id whose check report should be loaded. It is set once and has no setter.
 */
package com.norvinix.carmaster.rxbus.event;

public class ELoadCheckReport {
    private String orderId;

    public ELoadCheckReport(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
