/*
 * Current U-coin balance ub as a float plus the ledger entries; a missing list stays null.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

/**
 * 我的U币
 */
public class MyUMoneyResult {

    private List<ParticularsInfo> list;
    private float ub;  // U币余额

    public List<ParticularsInfo> getList() {
        return list;
    }

    public float getUb() {
        return ub;
    }
}
