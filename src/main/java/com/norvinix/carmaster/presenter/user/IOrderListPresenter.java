package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 订单列表表示层接口
 */
public interface IOrderListPresenter extends IBaseRefreshPresenter {
    /**
     * 查找 点击事件
     */
    void clickSeek();
}
