/*
 * Declares the year screen's actions: an item tap by int, a back tap, and back.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IParticularYearPresenter extends IBasePresenter {
    void clickCarModelItem(int position);

    void clickBack();

    void back();
}
