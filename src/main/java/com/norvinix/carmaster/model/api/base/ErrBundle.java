/*
 * Immutable pair of a result code and a message, built by DefaultSubscriber and passed to
 * onGetDataFail.
 */
package com.norvinix.carmaster.model.api.base;

/**
 * API错误捆绑。
 *
 */
public class ErrBundle {
    private final int mRecode;
    private final String mMsg;

    public ErrBundle (int recode, String msg) {
        this.mRecode = recode;
        this.mMsg = msg;
    }

    public int getRecode() {
        return mRecode;
    }

    public String getMsg() {
        return mMsg;
    }
}
