package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListResult {

    /**
     * There is no setter, so the list is only filled when a response is parsed. It stays null
     * otherwise, so check it before iterating.
     */
    private List<CouponInfo> list;

    public List<CouponInfo> getList() {
        return list;
    }
}
