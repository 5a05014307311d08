/*
 * Serializable wrapper that carries a list of service products, stored by reference as given.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.ServiceProduct;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName SelectProductActivityData 
 * @Description 选择商品信息
 */
public class SelectProductActivityData implements Serializable{
    private List<ServiceProduct> mServiceProductList;

    public SelectProductActivityData(List<ServiceProduct> serviceProductList) {
        super();
        this.mServiceProductList = serviceProductList;
    }

    public List<ServiceProduct> getServiceProductList() {
        return mServiceProductList;
    }
}
