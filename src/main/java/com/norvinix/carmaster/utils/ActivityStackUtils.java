/*
 * Keeps a static list of activities in creation order, filled by the lifecycle callbacks that
 * register installs. An activity is added when it is created and removed when it is destroyed. The
 * last entry is therefore the most recently created live activity, not necessarily the one on
 * screen. register must run once; a second call would add every activity twice.
 */
package com.norvinix.carmaster.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈：记录已创建、未销毁的Activity（在MaintainApp中注册）
 */
public class ActivityStackUtils {

    private static final List<Activity> mActivityStack = new ArrayList<>();

    /**
     * 注册Activity生命周期回调
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Strong references are held until onActivityDestroyed removes them.
                mActivityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityStack.remove(activity);
            }
        });
    }

    /**
     * 栈顶（最后创建的）Activity，没有存活的Activity时返回null
     */
    public static Activity getTopActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }
        return mActivityStack.get(mActivityStack.size() - 1);
    }

    /**
     * 栈顶之下（打开栈顶页面）的Activity，没有时返回null
     */
    public static Activity getPreviousActivity() {
        // After A starts B the list is [A, B]: top is B and previous is A; once B is destroyed
        // only [A] remains and this returns null.
        if (mActivityStack.size() < 2) {
            return null;
        }
        return mActivityStack.get(mActivityStack.size() - 2);
    }
}
