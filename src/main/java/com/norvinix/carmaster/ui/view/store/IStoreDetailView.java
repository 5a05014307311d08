package com.norvinix.carmaster.ui.view.store;

import android.widget.ImageView;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 门店详情界面视图
 */
public interface IStoreDetailView extends IBaseView {

    /**
     * 获取店铺封面对象
     * @return
     */
    ImageView getStoreCover();

    /**
     * 设置店铺名称
     * @param storeName
     */
    void setStoreName(String storeName);

    /**
     * 设置店铺地址
     * @param storeAddress
     */
    void setStoreAddress(String storeAddress);

    /**
     * 设置门店经纬度
     * @param latitude
     * @param longitude
     */
    void setStoreLatLng(double latitude, double longitude);

}
