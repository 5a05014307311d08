package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 卡订单详情界面视图接口
 */
public interface IOrderOfOilCardDetailsView extends IBaseView {

    /**
     * 设置订单详情
     *
     * @param orderResult
     */
    void setView(OrderOfOilCardDetailsResult orderResult);

    /**
     * 设置姓名和地址相关数据
     *
     * @param beneficiaryName
     * @param beneficiaryAddress
     */
    void setNameAndAddress(String beneficiaryName, String beneficiaryAddress);

    /**
     * 设置支付信息
     *
     * @param paymentAmount 支付金额
     * @param paymentLabel 支付文字提示
     */
    void setPayment(String paymentAmount, String paymentLabel);

}
