/*
 * Read-only holder for the result of placing an order: order id, fee and third_order_id, all kept
 * as strings with getters only.
 */
package com.norvinix.carmaster.model.entity;

public class PlaceOrderResult {
    private String order_id;//订单号
    private String fee;  //订单金额
    private String third_order_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getFee() {
        return fee;
    }

    public String getThird_order_id() {
        return third_order_id;
    }
}
