/*
 * Wraps the user's vehicles as a list of AutoInfo.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class GarageListResult {

    List<AutoInfo> list;

    public List<AutoInfo> getList() {
        return list;
    }

    public void setList(List<AutoInfo> list) {
        this.list = list;
    }
}
