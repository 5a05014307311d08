/*
 * Carries the simple name of a finishing activity, which is fixed at construction and read through
 * getName.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * Activity结束事件
 */

public class EActivityFinish {

    private String mCurrentActivitySimpleName;

    public EActivityFinish(String currentActivitySimpleName) {
        mCurrentActivitySimpleName = currentActivitySimpleName;
    }

    public String getName() {
        return mCurrentActivitySimpleName;
    }
}
