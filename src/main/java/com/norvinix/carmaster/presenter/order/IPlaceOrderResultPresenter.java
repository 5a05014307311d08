/*
 * Actions for the order result screen: go to the home screen or to the personal center.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 下单结果 Presenter
 */
public interface IPlaceOrderResultPresenter extends IBasePresenter {
    void clickToHome();

    void clickToPersonalCenter();
}
