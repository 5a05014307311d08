package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 油站详情视图接口
 */
public interface IOilStationDetailsView extends IBaseView {
    /**
     * 设置油站名称
     * @param stationName 油站名称
     * */
    void setStationName(String stationName);

    /**
     * 设置油站地址
     * @param stationAddress 油站地址
     * */
    void setStationAddress(String stationAddress);

    /**
     * 添加地图覆盖物点
     * @param latitude 纬度
     * @param longitude 经度
     * */
    void addMapOverLayPoint(double latitude, double longitude);
}
