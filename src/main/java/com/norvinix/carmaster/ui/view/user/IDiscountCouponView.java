package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.DiscountCouponInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * DiscountCouponActivity视图接口
 * 优惠券列表
 */
public interface IDiscountCouponView extends IBaseView {

    /**
     * 设置优惠券数量统计
     *
     * @param totalCount
     * @param usedCount
     * @param unusedCount
     */
    void setQuantityStatistics(String totalCount, String usedCount, String unusedCount);

    /**
     * 设置优惠券列表
     *
     * @param discountCouponList
     */
    void setDiscountCouponList(List<DiscountCouponInfo> discountCouponList);

    /**
     * 设置头布局
     * @param headType
     */
    void setHeadView(int headType);

}
