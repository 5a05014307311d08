/*
 * A service project on the order page. title, item_id, charge and the grouped products come from
 * the reply, while finalPrice, quote, selected, normal, couponInfoList and oilLitre are kept
 * locally. The class is Serializable with every field, so a serialized copy carries its price,
 * selection and coupons. That works only because CouponInfo and ServiceProduct are Serializable
 * and the lists used are serializable implementations.
 */
package com.norvinix.carmaster.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 下单页的服务项目
 */
public class ServiceProject implements Serializable {

    private String title;
    private int item_id;  // 服务项编号，1 更换机油 5 更换机油滤清器
    private float charge;  // 工时费
    /**
     * The outer list holds the groups and each inner list the choices of one group. setAdapter
     * replaces the whole structure.
     */
    private List<List<ServiceProduct>> adapter;  // 可选产品（分组）
    /**
     * Defaults to 0 with quote false, so a 0 price is only meaningful once quote has been set.
     */
    private float finalPrice;  // 本地使用：项目价格
    private boolean quote;  // 本地使用：是否已报价
    private boolean selected;  // 本地使用：是否选中
    private int normal;  // 本地使用：0 服务项目 1 通用优惠券
    /**
     * Null until setCouponInfoList is called. Looking up a coupon in it relies on
     * CouponInfo.equals, which compares only coupon_id and number.
     */
    private List<CouponInfo> couponInfoList;  // 本地使用：可用的优惠券
    /**
     * Defaults to 0 until a litre count is set; it is separate from ServiceProduct.number.
     */
    private int oilLitre;  // 本地使用：机油升数

    public String getTitle() {
        return title;
    }

    public int getItem_id() {
        return item_id;
    }

    public float getCharge() {
        return charge;
    }

    public List<List<ServiceProduct>> getAdapter() {
        return adapter;
    }

    public void setAdapter(List<List<ServiceProduct>> adapter) {
        this.adapter = adapter;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isQuote() {
        return quote;
    }

    public void setQuote(boolean quote) {
        this.quote = quote;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public List<CouponInfo> getCouponInfoList() {
        return couponInfoList;
    }

    public void setCouponInfoList(List<CouponInfo> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    public int getOilLitre() {
        return oilLitre;
    }

    public void setOilLitre(int oilLitre) {
        this.oilLitre = oilLitre;
    }
}
