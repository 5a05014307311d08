/*
 * Actions for choosing from a coupon list: select a CouponInfo, then cancel or confirm.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.CouponInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 优惠券选择 Presenter
 */
public interface ISelectCouponListPresenter extends IBasePresenter {

    void selectedCoupon(CouponInfo couponInfo);

    void clickCancel();

    void clickConfirm();
}
