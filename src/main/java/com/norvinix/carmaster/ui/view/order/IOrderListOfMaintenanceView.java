package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.ui.view.base.IBaseRefreshView;

import java.util.List;

/**
 * 汽车保养订单列表视图接口
 */
public interface IOrderListOfMaintenanceView extends IBaseRefreshView {

    /**
     * 设置订单集合
     *
     * @param orderList
     */
    void setOrderList(List<OrderInfo> orderList);

    /**
     * 设置支付信息
     *
     * @param paymentAmount
     * @param paymentLabel
     */
    void setPayment(String paymentAmount, String paymentLabel);

}
