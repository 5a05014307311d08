/*
 * Order list screen contract, adding one ArrayList-typed order setter to the refreshable base
 * view.
 */
package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.OrderBasicInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.ArrayList;

/**
 * 订单列表界面视图接口
 */
public interface IOrderListView extends IBaseRefreshView {

	    void setOrderList(ArrayList<OrderBasicInfo> orderList);

}
