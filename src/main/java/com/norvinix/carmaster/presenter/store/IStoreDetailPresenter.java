/*
 * Lets the store detail screen ask its presenter to start map navigation.
 */
package com.norvinix.carmaster.presenter.store;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IStoreDetailPresenter extends IBasePresenter {

    void clickMapNavigation();
}
