/*
 * Carries one construction step number, fixed at construction with no range check.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * 施工步骤
 */

public class EConstructionStep {

    private int step;

    public EConstructionStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
