/*
 * One U-coin ledger entry. ub holds the amount as a String, and type "-1" marks spending, so test
 * it with "-1".equals(type); null passes that test as not spending.
 */
package com.norvinix.carmaster.model.entity;

/**
 * U币明细
 */
public class ParticularsInfo {

    private String remark;
    private long timeline;
    private String ub;
    private String type;  // -1 支出

    public String getRemark() {
        return remark;
    }

    public long getTimeline() {
        return timeline;
    }

    public String getUb() {
        return ub;
    }

    public String getType() {
        return type;
    }
}
