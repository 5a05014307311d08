package com.norvinix.carmaster.ui.view.cosmetic;

import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.List;

/**
 * 美容服务列表视图接口
 */
public interface ICosmeticServiceView extends IBaseRefreshView {
    /**
     * 设置门店列表
     * @param storeList 门店列表
     * */
    void setStoreList(List<StoreInfo> storeList);

    /**
     * 设置区域选择列表
     * @param areaSelectionList 区域选择列表
     * */
    void setAreaSelectionList(List<DistrictInfo> areaSelectionList);
}
