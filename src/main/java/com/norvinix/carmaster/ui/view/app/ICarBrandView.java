package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.model.entity.HotCarModeInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 品牌列表
 */
public interface ICarBrandView extends IBaseView {

    /**
     * 设置当前显示数据
     * */
    void setViewData(List<CarModelInfo> carModelList,List<HotCarModeInfo> hotCarModelList);

    /**
     * 设置是否显示侧边栏
     * */
    void setSideBarVisibility(boolean isVisible);
}
