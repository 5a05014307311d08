/*
 * A Handler bound to the main looper, so everything posted to it runs on the UI thread.
 */
package com.norvinix.carmaster.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler，不持有外部类（Activity/Presenter）的引用
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
