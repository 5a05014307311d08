/*
 * Declares the city picker's actions: GZ and SZ taps carrying a city name, cancel, and ensure.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ICityListPresenter extends IBasePresenter {
    void clickGZItem(String cityName);

    void clickSZItem(String cityName);

    void clickCancel();

    void clickEnsure();
}
