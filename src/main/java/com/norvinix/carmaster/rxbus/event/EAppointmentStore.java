/*
 * Carries the store that was chosen. It is set once in the constructor and returned unchanged by
 * getStoreInfo.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.StoreInfo;

/**
 * 选中店铺事件
 */

public class EAppointmentStore {

    private StoreInfo mStoreInfo;

    public EAppointmentStore(StoreInfo storeInfo) {
        mStoreInfo = storeInfo;
    }

    public StoreInfo getStoreInfo() {
        return mStoreInfo;
    }
}
