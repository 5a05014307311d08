package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.OrderBasicInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.ArrayList;

/**
 * 养护订单搜索界面视图接口
 */
public interface IMaintenanceSearchView extends IBaseRefreshView {

    /**
     * 设置订单列表
     * @param orderList
     */
    void setMaintenanceOrderList(ArrayList<OrderBasicInfo> orderList);

}
