package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 车型列表
 */
public interface ICarModelView extends IBaseView {
    /**
     * 设置车辆型号列表
     * */
    void setViewData(List<CarModelInfo> carModelList);

    /**
     * 车辆型号列表进场动画
     * */
    void inCarModelListAnimation();

    /**
     * 车辆型号列表出场动画
     * */
    void outCarModelListAnimation();

}
