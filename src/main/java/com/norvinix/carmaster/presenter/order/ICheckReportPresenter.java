/*
 * Adds one action to the base presenter for the report list screen: clickRetry.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 检测报告Presenter
 */
public interface ICheckReportPresenter extends IBasePresenter {
    void clickRetry();
}
