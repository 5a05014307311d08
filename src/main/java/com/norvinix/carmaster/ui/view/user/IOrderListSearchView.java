/*
 * Order search screen contract: adds one setter for the matched orders to the refreshable base
 * view.
 */
package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.model.entity.OrderBasicInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.ArrayList;

/**
 * 订单列表搜索界面视图接口
 */
public interface IOrderListSearchView extends IBaseRefreshView {

	    void setOrderList(ArrayList<OrderBasicInfo> orderList);

}
