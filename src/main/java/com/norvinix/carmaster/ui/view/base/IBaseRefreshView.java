package com.norvinix.carmaster.ui.view.base;

/**
 * 上拉刷新下拉加载更多视图基接口
 */
public interface IBaseRefreshView extends IBaseView {
    /**
     * 是否刷新
     * @return true刷新，false下拉加载更多
     * */
    boolean isRefresh();

    /**
     * 设置刷新模式
     * @param isRefresh true刷新，false下拉加载更多
     * */
    void setRefresh(boolean isRefresh);

    /**
     * 是否加载更多中
     * @return true加载更多中
     * */
    boolean isLoadingMore();

    /**
     * 设置是否加载更多中
     * @param isLoadingMore true加载更多中，否则false
     * */
    void setLoadingMore(boolean isLoadingMore);
}
