/*
 * Provides one app-wide event bus with two channels: a normal channel that delivers only events
 * sent after a subscriber joins, and a sticky channel that also replays the latest event to each
 * new subscriber. Receivers subscribe under a key object, and every subscription for that key is
 * grouped in a shared map. Calling unSubscribe with the same key cancels the whole group at once.
 */
package com.norvinix.carmaster.rxbus.base;

import java.util.concurrent.ConcurrentHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {

    private static RxBus mInstance;
    /**
     * Maps each key to its subscription group. The group is created on the first subscribe for
     * that key and removed by unSubscribe.
     */
    private ConcurrentHashMap<Object, CompositeSubscription> mSubscriptionMapper =
            new ConcurrentHashMap<>();

    /**
     * The SerializedSubject wrapper lets onNext be called from several threads without overlapping
     * deliveries.
     */
    private final Subject<Object, Object> mRxNormalBus = new SerializedSubject<>(PublishSubject.create());
    /**
     * BehaviorSubject keeps the last event sent and hands it to each new subscriber.
     */
    private final Subject<Object, Object> mRxStickyBus = new SerializedSubject<>(BehaviorSubject.create());

    RxBus() {}

    /**
     * 获取单例
     */
    public static RxBus getInstance() {

        // The first check skips locking once the instance exists. The second check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }

        return mInstance;
    }

    /**
     * 发送粘性事件
     */
    public void sendStickyEvent(Object event) {
        mRxStickyBus.onNext(event);
    }

    /**
     * 发送普通事件
     */
    public void sendNormalEvent(Object event) {
        mRxNormalBus.onNext(event);
    }

    /**
     * 普通订阅事件
     * 为避免内存泄漏，最好在OnDestroy方法中取消订阅 RxBus.getInstance().unSubscribe(this)
     */
    public void subscribeNormalEvent(Object cls, Action1<Object> subscriber) {

        CompositeSubscription mCompositeSubscription = mSubscriptionMapper.get(cls);

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
            mSubscriptionMapper.put(cls, mCompositeSubscription);
        }

        mCompositeSubscription.add(mRxNormalBus.asObservable()
                //指定观察者在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //对被观察者进行背压处理
                .onBackpressureBuffer()
                .subscribe(subscriber));
    }

    /**
     * 粘性订阅事件
     * 为避免内存泄漏，最好在OnDestroy方法中取消订阅 RxBus.getInstance().unSubscribe(this)
     */
    public void subscribeStickyEvent(Object cls, Action1<Object> subscriber) {

        CompositeSubscription mCompositeSubscription = mSubscriptionMapper.get(cls);

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
            mSubscriptionMapper.put(cls, mCompositeSubscription);
        }

        // No observeOn is applied here, so the action runs on the sending thread, or on the
        // subscribing thread for the replayed event.
        mCompositeSubscription.add(mRxStickyBus.asObservable()
                .share()
                .onBackpressureBuffer()
                .subscribe(subscriber));
    }

    /**
     * 取消订阅
     */
    public void unSubscribe(Object cls) {
        CompositeSubscription mCompositeSubscription = mSubscriptionMapper.remove(cls);
        // A key that was never subscribed, or was already removed, yields null and is ignored.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
