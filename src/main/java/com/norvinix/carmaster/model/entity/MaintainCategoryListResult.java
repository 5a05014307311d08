/*
 * Splits service categories into three lists; with getters only, each list stays null unless
 * filled reflectively.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class MaintainCategoryListResult {
    private List<ServiceCategory> firstPart;
    private List<ServiceCategory> secondPart;
    private List<ServiceCategory> thirdPart;

    public List<ServiceCategory> getFirstPart() {
        return firstPart;
    }

    public List<ServiceCategory> getSecondPart() {
        return secondPart;
    }

    public List<ServiceCategory> getThirdPart() {
        return thirdPart;
    }
}
