/*
 * Mutable event holding one return-target flag, which stays false until setGoBack is called.
 */
package com.norvinix.carmaster.rxbus.event;

public class ECarBrandActivityData {
    //true:回到我的车库页  false:回到汽车品牌页
    private boolean goBack;

    public boolean isGoBack() {
        return goBack;
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }
}
