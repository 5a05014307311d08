package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 获取优惠券列表界面视图接口
 */
public interface ISelectCouponListView extends IBaseView {

    /**
     * 设置优惠券列表
     * @param couponList
     */
    void setCouponList(List<CouponInfo> couponList);

    /**
     * 获取优惠券列表
     * @return
     */
    List<CouponInfo> getCouponList();

}
