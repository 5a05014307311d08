/*
 * Mutable event that names which page tier of the car selection flow should act, and which tier
 * acts last.
 */
package com.norvinix.carmaster.rxbus.event;

public class ESelectCarModelData {
    /**
     * The tier values are 1 for the brand page, 2 for the model page and 3 for the
     * displacement-and-gearbox page. Both tier fields default to 0, which matches none of these,
     * until they are set.
     */
    public static int CAR_BRAND =1;
    public static int CAR_MODEL = 2;
    public static int CAR_DISPLACEMENT_AND_GEARBOX = 3;

    private int executeTier;//要执行的第几页的跳转事件

    private int finallyExecuteTier;//最后一页执行的跳转事件

    public int getFinallyExecuteTier() {
        return finallyExecuteTier;
    }

    public void setFinallyExecuteTier(int finallyExecuteTier) {
        this.finallyExecuteTier = finallyExecuteTier;
    }

    public int getExecuteTier() {
        return executeTier;
    }

    public void setExecuteTier(int executeTier) {
        this.executeTier = executeTier;
    }
}
