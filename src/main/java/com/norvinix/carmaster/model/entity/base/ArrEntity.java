/*
 * Generic response envelope whose payload is a list of E, and which exposes server time, error
 * code and error message through IBaseEntity.
 */
package com.norvinix.carmaster.model.entity.base;

import java.util.List;

public class ArrEntity<E> implements IBaseEntity {

    private List<E> data;
    private long timeline;
    private int err_code;
    private String err_msg;

    public List<E> getData() {
        return data;
    }

    @Override
    public long getServerTime() {
        // The time is read from a field named timeline, unlike ObjEntity, which reads it from
        // serverTime.
        return timeline;
    }

    @Override
    public int getRecode() {
        return err_code;
    }

    @Override
    public String getMsg() {
        return err_msg;
    }
}
