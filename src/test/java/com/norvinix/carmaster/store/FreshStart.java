package com.norvinix.carmaster.store;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.rxbus.base.RxBus;
import com.norvinix.carmaster.utils.ActivityStackUtils;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/**
 * The app keeps its settings, bus subscribers and activity stack in statics that outlive a test:
 * start logged out in the default city, with no screen of an earlier test listening or running.
 */
public final class FreshStart {

    private FreshStart() {
    }

    public static Store server() {
        Store store = Screens.server();
        AppSetting.getInstance().clearAllAppSetting();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(RxBus.getInstance(), "mSubscriptionMapper");
        for (Object key : new ArrayList<Object>(subscribers.keySet())) {
            if (key != MaintainApp.getInstance()) {
                RxBus.getInstance().unSubscribe(key);
            }
        }
        ReflectionHelpers.<List<?>>getStaticField(ActivityStackUtils.class, "mActivityStack").clear();
        return store;
    }
}
