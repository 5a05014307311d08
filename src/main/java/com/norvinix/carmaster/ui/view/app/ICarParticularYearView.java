package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.model.entity.CarParticularYearInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 车型年份列表
 */
public interface ICarParticularYearView extends IBaseView {
    /**
     * 设置车型年份列表
     */
    void setViewData(List<CarParticularYearInfo> particularYearList);

    /**
     * 车型年份列表进场动画
     */
    void inCarModelListAnimation();

    /**
     * 车型年份列表出场动画
     */
    void outCarModelListAnimation();
}
