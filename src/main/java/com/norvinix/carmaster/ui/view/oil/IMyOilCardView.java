package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 我的油卡视图接口
 */
public interface IMyOilCardView extends IBaseView {
    /**
     * 设置油卡列表
     * @param oilCardList 油卡列表
     * */
    void setOilCardList(List<OilCardItemInfo> oilCardList);
}
