/*
 * Adds two actions for the report detail screen: going back one step and completing.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 查看报告 Presenter
 */
public interface ICheckReportDetailPresenter extends IBasePresenter {

    void clickPreviousStep();

    void clickComplete();
}
