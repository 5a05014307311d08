package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 预约门店列表视图接口
 */
public interface IAppointmentStoreListView extends IBaseView {

    /**
     * 设置预约门店列表
     * @param storeList
     */
    void setStoreList(List<StoreInfo> storeList);

}
