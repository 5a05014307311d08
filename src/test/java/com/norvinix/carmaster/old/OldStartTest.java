/*
 * Starts the older app's screens through the OldFlow rule and follows them as a user would: splash
 * to guide or main, silent login with stored credentials, the login prompt of a guarded tab, and
 * the update dialog. Each test sets up the store from Screens.server() first, then writes the
 * preferences the splash reads, then starts SplashActivity or MainActivity. flow.next fetches the
 * following screen and moves the one left behind out of the foreground. Waits use Screens.runUntil
 * with a condition rather than fixed runs where the timing depends on server replies.
 */
package com.norvinix.carmaster.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.guide.GuideActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.splash.SplashActivity;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.DistrictStore;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older app start: splash, guide, silent login, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {

    /**
     * Each test runs in a fresh, logged-out app with the older main screen's tab classes set, and
     * with every screen started through flow closed at the end.
     */
    @Rule
    public final OldFlow flow = new OldFlow();

    /**
     * Marks the first run as done so the splash goes to main rather than to the guide. The
     * first-run test checks that main writes this same flag as false.
     */
    private static void notFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
    }

    /**
     * Credentials stored the way the splash's silent login reads them: the cell as plain text and
     * the password encrypted through CryptoUtil under the "login_password" name.
     */
    private static void storeCredentials(String cell, String password) throws Exception {
        PrefsStore prefs = PrefsStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("cell", cell);
        prefs.put("password", CryptoUtil.encrypt("login_password", password));
    }

    private static void assertTabs(Activity main) {
        // The four tab labels of the older main screen, looked for in its flat text list.
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("保养", "加油卡", "服务门店", "我的")));
    }

    @Test
    public void firstRunShowsGuideThenMain() {
        Screens.server();
        DistrictStore.getInstance().setLatitude(0);
        Activity splash = flow.start(SplashActivity.class);
        // Runs the splash long enough for it to start its next screen.
        Screens.run(splash, 2500);
        Activity guide = flow.next(splash);
        assertTrue(guide instanceof GuideActivity);

        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        Screens.run(guide, 500);
        // The start button is clicked after the pager has been moved to page index 2.
        guide.findViewById(R.id.btn_guide_start).performClick();
        Activity main = flow.next(guide);
        Screens.run(main, 1500);

        assertTrue(main instanceof MainActivity);
        // Reaching main has cleared the first-run flag, so the next start skips the guide.
        assertFalse(main.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
        assertTabs(main);
        assertEquals("广州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void returningUserLogsInSilently() throws Exception {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130001");
        store.setPassword(user, "pass1301");
        store.addCar(user, 4230);
        notFirstRun();
        storeCredentials("13700130001", "pass1301");

        final Activity splash = flow.start(SplashActivity.class);
        // Waits until the splash finishes itself; by then it has shown its welcome toast and
        // started main.
        Screens.runUntil(splash, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        assertTrue(ShadowToast.showedToast("欢迎回来"));
        Activity main = flow.next(splash);
        Screens.run(main, 1500);

        // Only a silent login gives main the loginSuccess extra. The session then holds the user's
        // id and a car model name, which the main screen shows.
        assertEquals("loginSuccess", main.getIntent().getStringExtra("loginStatus"));
        assertTrue(UserSession.getInstance().isLogin);
        assertEquals(user.id, UserSession.getInstance().userId);
        assertTabs(main);
        assertNotNull(UserSession.getInstance().carModelName);
        assertTrue(Screens.texts(main).contains(UserSession.getInstance().carModelName));
        // Tab 3 is guarded by login. Because the user is logged in, it starts no login screen and
        // shows the user's name.
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.texts(main).contains(user.username));
    }

    @Test
    public void guestTabNeedingLoginOpensLoginAndComesBack() {
        Screens.server();
        Activity main = flow.start(MainActivity.class);
        Screens.run(main, 500);
        MainActivity.tabHost.setCurrentTab(3);

        // As a guest, tab 3 starts LoginActivity for a result with request code 4097.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4097, login.requestCode);
        // Started by hand from the captured intent, because the result goes back to main through
        // receiveResult below.
        Activity loginScreen = flow.start(LoginActivity.class, login.intent);
        loginScreen.findViewById(R.id.iv_back).performClick();
        assertTrue(loginScreen.isFinishing());
        // A cancelled login puts the tab host back on index 0.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, MainActivity.tabHost.getCurrentTab());
    }

    @Test
    public void noLoginReplyWithinTenSecondsGoesOnAsGuest() throws Exception {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130002");
        store.setPassword(user, "pass1302");
        notFirstRun();
        storeCredentials("13700130002", "pass1302");

        Activity splash = flow.start(SplashActivity.class);
        Activity main;
        // the server answers nothing while the test holds its store
        synchronized (store) {
            // The loop steps 100 at a time against wall-clock time, up to 11000 ms, so the
            // ten-second limit in the test name can pass while the store is locked.
            long end = System.currentTimeMillis() + 11000;
            while (!splash.isFinishing() && System.currentTimeMillis() < end) {
                Screens.run(splash, 100);
            }
            main = flow.next(splash);
        }
        // Main opens without a loginStatus extra or a welcome toast, because the splash went on
        // without a login reply.
        assertTrue(main instanceof MainActivity);
        assertFalse(main.getIntent().hasExtra("loginStatus"));
        assertFalse(ShadowToast.showedToast("欢迎回来"));
        // the held reply still arrives before the next test
        Screens.runUntil(main, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.getInstance().isLogin;
            }
        });
    }

    @Test
    public void updateCheckOffersNewerVersion() {
        Store store = Screens.server();
        // The newer version is set on the shared store and cleared in finally, so a failing
        // assertion does not leave it behind for later tests.
        store.setNewerVersion("1.1", 1, "修复已知问题");
        try {
            Activity main = flow.start(MainActivity.class);
            // Waits for the dialog that has an updatemsg view, not just for any latest dialog.
            Screens.runUntil(main, 3000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    return dialog != null && dialog.findViewById(R.id.updatemsg) != null;
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(R.id.updatemsg)).getText().toString();
            assertTrue(message.contains("1.1") && message.contains("修复已知问题"));
            // Ignoring the update closes the dialog at once.
            dialog.findViewById(R.id.btn_ignore).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            store.clearNewerVersion();
        }
    }
}
