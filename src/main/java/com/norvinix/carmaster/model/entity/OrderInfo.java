/*
 * One row of the order list shared by the order kinds. Amounts stay Strings, so comparing fee with
 * received needs parsing first. Booking and order times are longs, and send, paid and is_new are
 * 0/1 int flags that read 0 when absent.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 订单列表项
 */
public class OrderInfo {

    private String id;  // 订单号
    private String fee;  // 订单金额
    private String received;  // 已付金额
    private String shop;
    private long thedate;  // 预约时间
    private long timeline;  // 下单时间
    /**
     * status has no documented codes here, unlike the 0/1 flags below it.
     */
    private int status;
    private int send;  // 1 已发货
    private int paid;  // 1 已付款
    /**
     * An absent value reads as 0, which counts as a recharge rather than a new card.
     */
    private int is_new;  // 1 新办卡 0 充值
    private String product_name;
    private String cnee_address;

    public String getId() {
        return id;
    }

    public String getFee() {
        return fee;
    }

    public String getReceived() {
        return received;
    }

    public String getShop() {
        return shop;
    }

    public long getThedate() {
        return thedate;
    }

    public long getTimeline() {
        return timeline;
    }

    public int getStatus() {
        return status;
    }

    public int getSend() {
        return send;
    }

    public int getPaid() {
        return paid;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCnee_address() {
        return cnee_address;
    }
}
