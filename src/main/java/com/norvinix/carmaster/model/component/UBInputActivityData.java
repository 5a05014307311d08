/*
 * Serializable holder for three U-coin counts: enabled, entered and total.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName UBInputActivityData 
 * @Description u币相关
 */
public class UBInputActivityData implements Serializable{
    
    private int mEnableUBCount;
    private int mInputUBCount;
    private int mTotalUBCount;

    /**
     * 创建一个新的实例 UBInputActivityData.
     */
    public UBInputActivityData(int mEnableUBCount, int mInputUBCount, int mTotalUBCount) {
        super();
        this.mEnableUBCount = mEnableUBCount;
        this.mInputUBCount = mInputUBCount;
        this.mTotalUBCount = mTotalUBCount;
    }

    public int getEnableUBCount() {
        return mEnableUBCount;
    }

    public int getInputUBCount() {
        return mInputUBCount;
    }

    public int getTotalUBCount() {
        return mTotalUBCount;
    }
}
