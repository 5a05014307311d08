/*
 * Actions for the maintenance home screen; clickNextStep receives the list of service categories.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.ServiceCategory;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

import java.util.List;

/**
 * 保养首页 Presenter
 */
public interface IMaintenanceHomePresenter extends IBasePresenter {

    void clickSelectCarModel();

    void clickNextStep(List<ServiceCategory> categoryList);

    void selectCarModel();

    /**
     * Unlike the other actions, this one returns a boolean result to its caller.
     */
    boolean interceptCategoryItem();
}
