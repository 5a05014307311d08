/*
 * Serializable holder for a maintenance order confirmation: vehicle, three prices and the chosen
 * service projects. Everything is set in the constructor, which stores the list reference as
 * given.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.ServiceProject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName OrderEnsureActivityData 
 * @Description 维保订单界面数据
 */
public class OrderEnsureActivityData implements Serializable{
    private AutoInfo mAutoInfo;
    private float mTotalPrice;
    private float mPrivilegePrice;
    /**
     * Kept apart from mTotalPrice so both totals, with and without a coupon, are available.
     */
    private float mTotalNotUseCouponPrice;
    private List<ServiceProject> mServiceProjectList;
    
    /**
     * 创建一个新的实例 OrderEnsureActivityData.
     */
    public OrderEnsureActivityData(AutoInfo autoInfo, float totalPrice, float privilegePrice, float totalNotUseCouponPrice, List<ServiceProject> serviceProjectList) {
        super();
        this.mAutoInfo = autoInfo;
        this.mTotalPrice = totalPrice;
        this.mPrivilegePrice = privilegePrice;
        this.mTotalNotUseCouponPrice = totalNotUseCouponPrice;
        this.mServiceProjectList = serviceProjectList;
    }

    public AutoInfo getAutoInfo() {
        return mAutoInfo;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    public float getPrivilegePrice() {
        return mPrivilegePrice;
    }
    
    public float getTotalNotUseCouponPrice() {
        return mTotalNotUseCouponPrice;
    }

    /**
     * A null list is replaced by an empty ArrayList on first access and stored, so callers never
     * get null and later calls return that same list.
     */
    public List<ServiceProject> getServiceProjectList(){
        if (mServiceProjectList == null) {
            mServiceProjectList = new ArrayList<ServiceProject>();
        }
        return mServiceProjectList;
    }
}
