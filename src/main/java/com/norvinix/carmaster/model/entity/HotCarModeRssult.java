/*
 * Wraps a list of HotCarModeInfo; the reference is shared, not copied.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class HotCarModeRssult {
    List<HotCarModeInfo> list;

    public List<HotCarModeInfo> getList() {
        return list;
    }

    public void setList(List<HotCarModeInfo> list) {
        this.list = list;
    }
}
