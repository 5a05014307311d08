package com.norvinix.carmaster.presenter.base;

/**
 * 列表的刷新加载功能
 */
public interface IBaseRefreshPresenter extends IBasePresenter{

    /**
     * 刷新数据
     */
    void refresh();

    /**
     * 加载更多
     */
    void loadMore();
}
