/*
 * Declares the model screen's actions: an item tap carrying an id, a back tap, and back.
 */
package com.norvinix.carmaster.presenter.app;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface ICarModelPresenter extends IBasePresenter {
    void clickCarModelItem(int position);

    void clickBack();

    void back();
}
