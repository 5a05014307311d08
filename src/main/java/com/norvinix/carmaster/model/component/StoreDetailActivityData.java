/*
 * Serializable wrapper that carries one StoreInfo for a store detail screen.
 */
package com.norvinix.carmaster.model.component;

import com.norvinix.carmaster.model.entity.StoreInfo;

import java.io.Serializable;

/** 
 * @ClassName StoreDetailActivityData 
 * @Description 门店详情
 */
public class StoreDetailActivityData implements Serializable{

    private StoreInfo mStoreInfo;
    
    /**
     * 创建一个新的实例 StoreDetailActivityData.
     */
    public StoreDetailActivityData(StoreInfo mStoreInfo) {
        super();
        this.mStoreInfo = mStoreInfo;
    }

    public StoreInfo getStoreInfo() {
        return mStoreInfo;
    }
}
