/*
 * Carries the service products chosen when selection ends. The list is stored and returned without
 * copying, so changes made through one holder show in all.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.ServiceProduct;

import java.util.List;

/**
 * 产品选择结束
 */

public class ESelectServiceProduct {

    private List<ServiceProduct> mServiceProductList;

    public ESelectServiceProduct(List<ServiceProduct> serviceProductList) {
        mServiceProductList = serviceProductList;
    }

    public List<ServiceProduct> getServiceProductList() {
        return mServiceProductList;
    }
}
