/*
 * Serializable holder for two coupon lists, the usable ones and all of them, set in the
 * constructor.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.CouponInfo;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName SelectCouponActivityData 
 * @Description 选择优惠券信息
 */
public class SelectCouponActivityData implements Serializable{
    
    public SelectCouponActivityData(List<CouponInfo> availableCouponList, List<CouponInfo> allCouponList) {
        super();
        // Both lists are stored by reference, so later changes by the caller show through the
        // getters.
        this.mAvailableCouponList = availableCouponList;
        this.mAllCouponList = allCouponList;
    }

    private List<CouponInfo> mAvailableCouponList;
    private List<CouponInfo> mAllCouponList;

    public List<CouponInfo> getAvailableCouponList() {
        return mAvailableCouponList;
    }

    public List<CouponInfo> getAllCouponList() {
        return mAllCouponList;
    }
}
