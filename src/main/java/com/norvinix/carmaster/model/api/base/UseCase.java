/*
 * Base class for one-shot network calls. A subclass builds an Observable in
 * buildUseCaseObservable. execute runs that Observable on the io scheduler and delivers results on
 * the Android main thread, through a DefaultSubscriber that wraps the caller's callback.
 * unSubscriber cancels the call.
 */
package com.norvinix.carmaster.model.api.base;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;
import com.norvinix.carmaster.model.entity.base.IBaseEntity;
import com.norvinix.carmaster.utils.NorvinixSignUtil;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public abstract class UseCase<R extends BaseRequestParams, T extends IBaseEntity> {

    private R mRequestParams;

    /**
     * Starts as an empty subscriber, so unSubscriber works before any execute. Each execute
     * overwrites it, so only the latest call can be cancelled.
     */
    private Subscription mSubscription = Subscribers.empty();

    public UseCase(R requestParams) {
        mRequestParams = requestParams;
    }

    /**
     * Subclasses call this while execute builds the Observable. Signing and the null-params
     * exception therefore happen on the caller's thread, not on io.
     */
    protected Map<String, String> getRequestParams() {
        if (mRequestParams == null) {
            throw new IllegalArgumentException("request params cant be null");
        }
        return NorvinixSignUtil.sign(mRequestParams.getSignParamsMap(), mRequestParams.getRequestUrl());
    }


    public void execute(NetRequestCallback<T> requestCallback) {
        DefaultSubscriber<T> useCaseSubscriber = new DefaultSubscriber<>();
        useCaseSubscriber.setRequestCallback(requestCallback);

        mSubscription = buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(useCaseSubscriber);
    }

    /**
     * 构建UseCase
     */
    protected abstract Observable<T> buildUseCaseObservable();

    /**
     * Unsubscribes from current {@link rx.Subscription}.
     */
    public void unSubscriber() {
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
