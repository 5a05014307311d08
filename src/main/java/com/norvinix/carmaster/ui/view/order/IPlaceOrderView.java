package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.ServiceProject;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 下单界面视图接口
 */
public interface IPlaceOrderView extends IBaseView {

    /**
     * 设置商品加入购物车后的总价
     *
     * @param totalPrice
     */
    void setTotalPrice(String totalPrice);

    /**
     * 设置商品特权价
     *
     * @param privilegePrice
     */
    void setPrivilegePrice(String privilegePrice);

    /**
     * 设置服务项目的集合
     * @param serviceProjectList
     */
    void setServiceProjectList(List<ServiceProject> serviceProjectList);

}
