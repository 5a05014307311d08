/*
 * Carries a single integer count, fixed at construction and read through getUbInputCount.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * 通知我的优惠券信息
 */

public class EUBInput {

    private int ubInputCount;

    public EUBInput(int ubInputCount) {
        this.ubInputCount = ubInputCount;
    }

    public int getUbInputCount() {
        return ubInputCount;
    }
}
