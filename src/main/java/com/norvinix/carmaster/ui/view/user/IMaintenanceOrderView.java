package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.OrderBasicInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.ArrayList;

/**
 * 养护订单界面视图接口
 */
public interface IMaintenanceOrderView extends IBaseRefreshView {

    /**
     *  设置订单列表
     * @param orderList
     */
    void setMaintenanceOrderList(ArrayList<OrderBasicInfo> orderList);

}
