package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 会员制度 表示层接口
 */
public interface IMemberSystemPresenter extends IBasePresenter {
}
