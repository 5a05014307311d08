/*
 * Carries one order remark string, set once in the constructor.
 */
package com.norvinix.carmaster.rxbus.event;

public class EPlaceOrderRemark {
    private String mRemark;
    public EPlaceOrderRemark(String remark) {
        mRemark = remark;
    }

    public String getRemark(){
        return mRemark;
    }
}
