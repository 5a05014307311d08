/*
 * Actions for choosing a product: selectedProduct takes an int, and clickEnsure confirms.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 产品选择 Presenter
 */
public interface ISelectProductPresenter extends IBasePresenter {
    void selectedProduct(int i);

    void clickEnsure();
}
