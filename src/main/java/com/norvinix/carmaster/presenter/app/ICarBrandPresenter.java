/*
 * Declares the brand screen's one action, a model tap by position.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ICarBrandPresenter extends IBasePresenter {
    void clickCarModel(int position);
}
