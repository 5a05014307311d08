package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 优惠券表示层接口
 */
public interface IDiscountCouponPresenter extends IBasePresenter {

    /**
     * 未使用 点击事件
     */
    void clickUnused();

    /**
     * 已过期 点击事件
     */
    void clickHaveExpired();

    /**
     * 已使用 点击事件
     */
    void clickHasBeenUsed();

    /**
     * 使用规则 点击事件
     */
    void clickInstructions();

    /**
     * 优惠券item 点击事件
     *
     * @param id 优惠券ID
     */
    void clickDiscountCouponItem(String id);
}
