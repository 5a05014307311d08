package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * DiscountCouponDetailsActivity视图接口
 * 优惠券详情
 */
public interface IDiscountCouponDetailsView extends IBaseView {

}
