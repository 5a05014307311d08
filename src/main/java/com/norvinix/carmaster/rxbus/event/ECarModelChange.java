/*
 * Carries the AutoInfo of a changed car model. The reference is set at construction and never
 * replaced.
 */
package com.norvinix.carmaster.rxbus.event;

import com.norvinix.carmaster.model.entity.AutoInfo;

public class ECarModelChange {
    private AutoInfo autoInfo;

    public ECarModelChange(AutoInfo autoInfo) {
        this.autoInfo = autoInfo;
    }

    public AutoInfo getAutoInfo() {
        return autoInfo;
    }
}
