package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 认证 表示层接口
 */
public interface IIdentificationPresenter extends IBasePresenter {
}
