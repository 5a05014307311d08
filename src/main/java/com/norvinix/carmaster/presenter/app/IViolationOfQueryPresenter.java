/*
 * Declares one action that parses a result JSON for a city name.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IViolationOfQueryPresenter extends IBasePresenter {
    void parseResultJson(String cityName);
}
