package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.DiscountCouponDetailsInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * DiscountCouponDetailsActivity视图接口
 * 优惠券详情
 */
public interface IDiscountCouponDetailsView extends IBaseView {

    /**
     * 设置优惠券详情
     */
    void setDiscountCouponDetails(DiscountCouponDetailsInfo discountCouponDetailsInfo);

}
