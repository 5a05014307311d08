/*
 * Shared contract of the response envelopes: server time, result code and message.
 */
package com.norvinix.carmaster.model.entity.base;

/**
 * 网络返回entity
 */

public interface IBaseEntity {

    long getServerTime();

    int getRecode();

    String getMsg();
}
