/*
 * Serializable carrier for the store shown on the cosmetic project screen. Because storeInfo is a
 * field, serializing a non-null store requires StoreInfo to be Serializable as well.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.StoreInfo;

import java.io.Serializable;

/**
 * @ClassName CosmeticProjectActivityData
 * @Description 美容项目页面所需的门店
 */
public class CosmeticProjectActivityData implements Serializable {

    private StoreInfo storeInfo;

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }
}
