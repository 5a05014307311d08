/*
 * Declares the gearbox screen's actions: an item tap by position, a back tap, and back.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ICarGearboxPresenter extends IBasePresenter {
    void clickCarGearboxItem(int position);

    void clickBack();

    void back();
}
