package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 优惠券详情 表示层接口
 */
public interface IDiscountCouponDetailsPresenter extends IBasePresenter {

    /**
     * 使用规则 点击事件
     */
    void clickInstructions();
}
