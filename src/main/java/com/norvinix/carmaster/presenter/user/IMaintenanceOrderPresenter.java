package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 保养订单表示层接口
 */
public interface IMaintenanceOrderPresenter extends IBaseRefreshPresenter {
    /**
     * 查找 点击事件
     */
    void clickSeek();
}
