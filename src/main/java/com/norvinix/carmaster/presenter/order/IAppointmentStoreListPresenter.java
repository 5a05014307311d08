/*
 * Actions for the store list: selectStore receives the chosen StoreInfo, and clickEnsure is the
 * confirm action.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 预约门店列表Presenter
 */
public interface IAppointmentStoreListPresenter extends IBasePresenter {

    void selectStore(StoreInfo storeInfo);

    void clickEnsure();
}
