/*
 * Routes an API Observable's results into a NetRequestCallback. onNext sorts the entity by its
 * recode into success, a login-error broadcast or a failure, and onError reports any transport or
 * parsing error as a generic failure. The callback must be set before results arrive, otherwise
 * they are dropped.
 */
package com.norvinix.carmaster.model.api.base;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.model.entity.base.IBaseEntity;
import com.norvinix.carmaster.rxbus.event.ELoginInfoErr;
import com.norvinix.common.util.log.Logger;

import rx.Subscriber;

public class DefaultSubscriber<T extends IBaseEntity> extends Subscriber<T> {
    private NetRequestCallback<T> mRequestCallback;

    public void setRequestCallback(NetRequestCallback<T> requestCallback) {
        mRequestCallback = requestCallback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (mRequestCallback != null) {
            // Every error, whatever its cause, becomes code 404 with the same message, so callers
            // cannot tell a timeout from a parse failure.
            mRequestCallback.onGetDataFail(new ErrBundle(404,"连接服务器失败"));
        }

        if (e != null) {
            Logger.log("err", e.toString());
        }
    }

    @Override
    public void onNext(T object) {
        if (mRequestCallback != null) {
            if (object!= null) {
                switch (object.getRecode()) {
                    case 0:
                        mRequestCallback.onSuccess(object);
                        break;
                    // These three codes post ELoginInfoErr on the app RxBus and call neither
                    // callback method, so the caller's request ends with no reply.
                    case 10508:
                    case 10504:
                    case 10505:
                        MaintainApp.getInstance().getRxBus().sendNormalEvent(new ELoginInfoErr());
                        break;
                    default:
                        mRequestCallback.onGetDataFail(new ErrBundle(object.getRecode(), object.getMsg()));
                }
            } else {
                mRequestCallback.onGetDataFail(new ErrBundle(-1, "网络连接错误"));
            }
        }
    }
}
