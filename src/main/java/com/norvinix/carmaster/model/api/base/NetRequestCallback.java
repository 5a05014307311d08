package com.norvinix.carmaster.model.api.base;

import com.norvinix.carmaster.model.entity.base.IBaseEntity;

/**
 * Each request gets exactly one onSuccess or onGetDataFail, except for login error codes, which
 * call neither.
 */
public interface NetRequestCallback<T extends IBaseEntity> {
    /**
     * 请求成功回调。
     *
     * @param item item
     */
    void onSuccess(T item);

    /**
     * 请求失败回调。
     *
     * @param errBundle errBundle
     */
    void onGetDataFail(ErrBundle errBundle);
}
