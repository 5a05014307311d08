package com.norvinix.carmaster.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.ui.activity.app.MessageActivity;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送: the registration reaches the receiver, which reports the device for the logged-in user; an
 * opened notification leads to its page or to the message list.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void registrationAndOpenedNotifications() {
        // The returned store is the stub server's data, which the device checks below read.
        Store store = Screens.freshApp();
        Application app = RuntimeEnvironment.getApplication();

        // app not running: a notification with a page opens it, the home screen underneath
        opened(app, "{\"msg_url\":\"http://127.0.0.1:18080/pages/activity/1.html\",\"msg_title\":\"活动\"}");
        // the last started comes first
        Intent page = shadowOf(app).getNextStartedActivity();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
        // Both screens are built from the captured intents, so each gets the extras the receiver
        // put on it.
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Activity web = Robolectric.buildActivity(BannerActivity.class, page).setup().get();
        assertEquals("活动", Screens.texts(web).get(0));
        assertEquals("http://127.0.0.1:18080/pages/activity/1.html",
                shadowOf((WebView) web.findViewById(R.id.wv_banner)).getLastLoadedUrl());
        web.finish();
        Screens.run(main, 1000);

        // log in; the push service registers again (as at every start): the receiver reports the device
        main.findViewById(R.id.ivPersonalCenter).performClick();
        Screens.logIn(Screens.next(main), "13800012101");
        Activity center = Screens.next(main);
        assertTrue(center instanceof PersonalCenterActivity);
        int userId = store.userByCell("13800012101").id;
        // Reports made before this point, such as at the first start, are dropped so the count
        // below sees only the one made after login.
        synchronized (store) {
            store.devices.clear();
        }
        // Registering again sends the registration to the receiver, which now has a logged-in user
        // to report the device for.
        JPushInterface.init(app);
        Screens.run(center, 1500);
        // Exactly one row: a second report for the same registration fails here.
        assertEquals(1, store.devices.size());
        assertEquals(userId, store.devices.get(0).user_id);
        assertEquals(JPushInterface.getRegistrationID(app), store.devices.get(0).third_id);
        assertEquals(JPushInterface.getUdid(app), store.devices.get(0).device_token);

        // app running: a notification without a page opens the message list alone
        shadowOf(app).clearNextStartedActivities();
        opened(app, "{}");
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        Activity list = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        Screens.run(list, 1000);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("消息盒子"));
    }

    /** The push service's broadcast when the user taps a notification. */
    private static void opened(Application app, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
