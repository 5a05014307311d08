package com.norvinix.carmaster.presenter.cosmetic;

import com.norvinix.carmaster.presenter.base.IBaseRefreshPresenter;

/**
 * 美容服务列表
 *
 */
public interface ICosmeticServicePresenter extends IBaseRefreshPresenter {

    /**
     * 根据星级排序
     */
    void clickStarLevel();

    /**
     * 筛选地区
     */
    void clickArea();

    /**
     * 服务项目列表
     * @param num  当前点击了第几项
     */
    void clickStoreItem(int num);

    /**
     * 根据地区id显示对应美容门店
     * @param district  地区名称
     */
    void getStoreForDistrict(String district);
}
