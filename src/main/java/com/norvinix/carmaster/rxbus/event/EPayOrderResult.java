/*
 * Carries whether a payment succeeded as a single immutable flag, read back through isPaySuccess.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * 支付结果事件
 */

public class EPayOrderResult {

    private boolean mIsPaySuccess;

    public EPayOrderResult(boolean isPaySuccess) {
        mIsPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return mIsPaySuccess;
    }
}
