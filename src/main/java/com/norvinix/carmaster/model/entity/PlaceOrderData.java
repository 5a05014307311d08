/*
 * Wraps the ServiceProject list used when placing an order; the reference is shared, not copied.
 */
package com.norvinix.carmaster.model.entity;

import java.util.List;

public class PlaceOrderData {

    private List<ServiceProject> list;

    public List<ServiceProject> getList() {
        return list;
    }

    public void setList(List<ServiceProject> list) {
        this.list = list;
    }
}
