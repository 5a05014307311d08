package com.norvinix.carmaster.ui.view.store;

import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * NearbyStoreActivity视图接口
 */
public interface INearbyStoreView extends IBaseView {

    /**
     * 设置门店列表
     * @param storeList
     */
    void setStoreList(List<StoreInfo> storeList);

    /**
     * 设置区域筛选列表
     * @param areaList
     */
    void setAreaSelectionList(List<DistrictInfo> areaList);

}
