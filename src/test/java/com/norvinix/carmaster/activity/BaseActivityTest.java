/*
 * Tests BaseActivity's resume behaviour. The first test subclasses it with every registration hook
 * recording its name, then checks that each ran exactly once after setup. The second stores a
 * phone number and an encrypted password in preferences and marks the session logged out. It then
 * polls the main looper until the screen's automatic login has set the session back to the stub
 * server's user.
 */
package com.norvinix.carmaster.activity;

import android.os.Looper;

import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens' base: every registration hook runs on resume, and a lost session logs in
 * again with the stored (encrypted) password.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen overriding each hook name the older screens use. */
    public static class HookScreen extends BaseActivity {
        /**
         * Records hook names as they run; only membership and count are asserted, not order.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void registerListeners() {
            // Calling super first keeps BaseActivity's own registration work, so the test watches
            // the real resume path plus the record.
            super.registerListeners();
            calls.add("registerListeners");
        }

        @Override
        protected void registerEventListeners() {
            super.registerEventListeners();
            calls.add("registerEventListeners");
        }

        @Override
        protected void registerEvents() {
            super.registerEvents();
            calls.add("registerEvents");
        }

        @Override
        protected void addEventListeners() {
            super.addEventListeners();
            calls.add("addEventListeners");
        }

        @Override
        protected void registerLoginListener() {
            super.registerLoginListener();
            calls.add("registerLoginListener");
        }
    }

    @Test
    public void resumeReachesEveryRegistrationHook() {
        // Marked logged in so the first test does not depend on stored credentials or the server.
        UserSession.getInstance().isLogin = true;
        HookScreen screen = Robolectric.buildActivity(HookScreen.class).setup().get();

        assertTrue(screen.calls.containsAll(Arrays.asList("registerListeners", "registerEventListeners",
                "registerEvents", "addEventListeners", "registerLoginListener")));
        // Five names plus a size of five mean each hook ran exactly once; a hook called twice
        // would fail here.
        assertEquals(5, screen.calls.size());
    }

    @Test
    public void lostSessionLogsInAgainWithStoredPassword() throws Exception {
        // The stub server on port 18080 answers the login request the screen makes.
        StubServer.start(18080);
        Store store = StubServer.store();
        Store.User user = store.userByCell("13912340000");
        // The store may already hold this user from an earlier test in the same JVM, so it is
        // reused rather than created again.
        if (user == null) {
            user = store.createUser("13912340000");
        }
        store.setPassword(user, "pass123");
        PrefsStore prefs = PrefsStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("cell", "13912340000");
        // The password is stored encrypted under the login_password key, the form the login path
        // is expected to read back.
        prefs.put("password", CryptoUtil.encrypt("login_password", "pass123"));
        prefs.put("hadLogin", "true");
        UserSession.getInstance().isLogin = false;

        ActivityController<HookScreen> screen = Robolectric.buildActivity(HookScreen.class).setup();
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds, idling the main looper so callbacks from network threads
        // get delivered, and sleeping to give those threads time.
        while (!UserSession.getInstance().isLogin && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The screen is paused once the wait ends, whether or not the login succeeded.
        screen.pause();

        assertTrue(UserSession.getInstance().isLogin);
        // The session's user id must match the store's user, showing that the login used the
        // stored cell number.
        assertEquals(user.id, UserSession.getInstance().userId);
    }
}
