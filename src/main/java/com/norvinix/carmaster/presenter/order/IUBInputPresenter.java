/*
 * Actions for UB input: confirm receives the entered text, and clickMaxUBUsage is a separate
 * action.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * UB 输入
 */
public interface IUBInputPresenter extends IBasePresenter {
    void clickConfirm(String ub_text);

    void clickMaxUBUsage();
}
