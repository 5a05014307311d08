/*
 * Carries the coupons chosen when selection ends. The list reference is stored and returned
 * without copying, so every holder sees the same list.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.CouponInfo;

import java.util.List;

/**
 * 优惠券选择结束
 */

public class ESelectCoupon {

    private List<CouponInfo> mCouponInfoList;

    public ESelectCoupon(List<CouponInfo> couponInfoList) {
        mCouponInfoList = couponInfoList;
    }

    public List<CouponInfo> getCouponInfoList() {
        return mCouponInfoList;
    }
}
