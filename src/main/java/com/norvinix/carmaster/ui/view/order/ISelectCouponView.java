package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 选择优惠券视图接口
 */
public interface ISelectCouponView extends IBaseView {

    /**
     * 设置可用优惠券列表
     * @param availableCouponList
     */
    void setAvailableCouponList(List<CouponInfo> availableCouponList);

    /**
     * 设置不可用优惠券列表
     * @param disableCouponList
     */
    void setDisableCouponList(List<CouponInfo> disableCouponList);

    /**
     * 设置选择的项目
     * @param index
     */
    void setSelectedCouponIndex(int index);
}
