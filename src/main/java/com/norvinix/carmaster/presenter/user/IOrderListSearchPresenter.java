package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 订单列表查找表示层接口
 */
public interface IOrderListSearchPresenter extends IBaseRefreshPresenter {
    /**
     * 查找 点击事件
     * @param query 查询文本框内容
     */
    void clickSeek(String query);
}
