/*
 * Generic response envelope carrying a single E payload; it matches ArrEntity except that the
 * server time comes from serverTime.
 */
package com.norvinix.carmaster.model.entity.base;

public class ObjEntity<E> implements IBaseEntity {
    private E data;
    private long serverTime;
    private int err_code;
    private String err_msg;

    public E getData() {
        return data;
    }

    @Override
    public long getServerTime() {
        return serverTime;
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
