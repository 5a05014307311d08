package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 美容订单详情界面视图接口
 */
public interface IOrderOfCosmeticDetailsView extends IBaseView {

    /**
     * 设置订单详情
     *
     * @param orderResult
     */
    void setView(OrderOfMaintenanceDetailsResult orderResult);

    /**
     * 设置支付信息
     *
     * @param paymentAmount 支付金额
     * @param paymentLabel 支付文字提示
     */
    void setPayment(String paymentAmount, String paymentLabel);

}
