/*
 * Wraps a list of CarParticularYearInfo; getter and setter share the same list reference, without
 * copying.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class CarParticularYearResult {

    List<CarParticularYearInfo> list;

    public List<CarParticularYearInfo> getList() {
        return list;
    }

    public void setList(List<CarParticularYearInfo> list) {
        this.list = list;
    }
}
