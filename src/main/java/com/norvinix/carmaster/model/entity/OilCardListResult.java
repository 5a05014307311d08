/*
 * Wraps oil card items; with no setter, list stays null unless filled reflectively.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class OilCardListResult {

    private List<OilCardItemInfo> list;

    public List<OilCardItemInfo> getList() {
        return list;
    }
}
