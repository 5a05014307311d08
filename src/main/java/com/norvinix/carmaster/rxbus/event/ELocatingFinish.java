/*
 * Carries the BDLocation result produced when automatic locating ends, passed to subscribers
 * unchanged.
 */
package com.norvinix.carmaster.rxbus.event;

import com.baidu.location.BDLocation;

/**
 * 自动定位结束
 */

public class ELocatingFinish {

    private BDLocation bDLocation;

    public ELocatingFinish(BDLocation bDLocation) {
        this.bDLocation = bDLocation;
    }

    public BDLocation getbDLocation() {
        return bDLocation;
    }
}
