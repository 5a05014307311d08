/*
 * Declares the click actions of the order service form, including a save that receives name,
 * telephone and address.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 填写下单服务信息presenter
 */
public interface IAddPlaceOrderServicePresenter extends IBasePresenter {
    void clickShop();

    void clickAppointment();

    void clickSave(String name, String telephone, String address);
}
