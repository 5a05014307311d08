package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * U币 表示层接口
 */
public interface IMyUMoneyPresenter extends IBasePresenter {
}
