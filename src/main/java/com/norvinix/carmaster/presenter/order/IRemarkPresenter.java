/*
 * Has one confirm action, which receives the remark text.
 */
package com.norvinix.carmaster.presenter.order;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 备注 Presenter
 */
public interface IRemarkPresenter extends IBasePresenter {
    void clickConfirm(String remark);
}
