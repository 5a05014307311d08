/*
 * Adds one action, clickCouponUseDesc, to the base presenter.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 优惠券选择 Presenter
 */
public interface ISelectCouponPresenter extends IBasePresenter{
    void clickCouponUseDesc();
}
