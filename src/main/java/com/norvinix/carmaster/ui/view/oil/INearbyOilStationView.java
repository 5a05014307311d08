package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 附近的油站视图接口
 */
public interface INearbyOilStationView extends IBaseView {
    /**
     * 设置油站列表
     * @param oilStationList 油站列表
     * */
    void setOilStationList(List<OilStationInfo> oilStationList);
}
