package com.norvinix.carmaster.ui.view.order;

import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.util.List;

/**
 * 选择计次产品界面视图接口
 */
public interface ISelectProductView extends IBaseView {

    /**
     * 设置计次产品列表
     *
     * @param productList
     */
    void setProductList(List<ServiceProduct> productList);

    /**
     * 设置选择的产品
     *
     * @param index
     */
    void setSelectedProductIndex(int index);

}
