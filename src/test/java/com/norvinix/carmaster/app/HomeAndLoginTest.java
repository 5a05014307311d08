/*
 * End-to-end tests of the launcher flow against the stub server. Each test first resets the app's
 * statics through Screens.freshApp, builds an activity and runs the main looper with Screens until
 * the network answers arrive. Login-gated tiles open the SMS-code screen. The private helpers
 * request a code, read it back from the server's store and type its four digits, so each login
 * goes through the real request path. Session-ending tests expire or revoke the token on the
 * server, then check that the app cleared its stored user id and token and showed the login screen
 * again.
 */
package com.norvinix.carmaster.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.ui.activity.app.CityListActivity;
import com.norvinix.carmaster.ui.activity.app.MessageActivity;
import com.norvinix.carmaster.ui.activity.app.SplashActivity;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.store.NearbyStoreActivity;
import com.norvinix.carmaster.ui.activity.user.IdentificationActivity;
import com.norvinix.carmaster.ui.activity.user.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The current app from its launcher on the replacement server: the home screen, the change of
 * city, the SMS-code login and the end of a session.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndLoginTest {

    /**
     * The stub server's store, used to read codes and users and to end sessions on the server
     * side.
     */
    private Store store;

    @Before
    public void setUp() {
        // Runs before each test so that no settings, bus subscribers or activity stack entries
        // from an earlier test's app carry over.
        store = Screens.freshApp();
    }

    @Test
    public void openAppShowsCityBannersAndTiles() {
        // Marks an update as pending first; the test later expects the version check to clear the
        // flag without adding an update dialog.
        AppSetting.getInstance().save("app_has_new_version", true);
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup, the splash image carries an alpha animation and the splash has not
        // yet finished.
        assertTrue(splash.findViewById(R.id.ivSplash).getAnimation() instanceof AlphaAnimation);
        assertFalse(splash.isFinishing());
        // The splash must finish on its own within about three seconds of looper time.
        assertTrue(Screens.runUntil(splash, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        }));

        // Screens.next builds the started activity from a parceled copy of the intent, as a device
        // would.
        Activity main = Screens.next(splash);
        assertTrue(main instanceof MainActivity);
        // The banner pager is taken as the first child of the banner layout, not looked up by an
        // id of its own.
        final ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.blActivity)).getChildAt(0);
        // the version check answered "not newer" (the flag is cleared), the banners came
        assertTrue(Screens.runUntil(main, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold together, so neither the banners nor the version check
                // can be checked before it arrives.
                return banners.getAdapter() != null && !AppSetting.getInstance().getBoolean("app_has_new_version");
            }
        }));
        assertEquals(3, banners.getAdapter().getCount());
        List<String> texts = Screens.texts(main);
        // Texts are read from visible TextViews only, so each tile title and the default city,
        // Guangzhou, must actually be on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("广州", "轻松保养", "加油卡", "违章查询", "汽车美容", "门店服务")));
        // A null lookup under the update tag shows that no update dialog fragment was added.
        assertNull(((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void changeCityToShenzhen() {
        Activity main = home();
        tap(main, R.id.llLocation);
        Activity cities = Screens.next(main);
        assertTrue(cities instanceof CityListActivity);
        // Shenzhen is picked first and then confirmed; the list screen must finish right after the
        // confirm tap.
        tap(cities, R.id.tvCitySZ);
        tap(cities, R.id.tvEnsure);
        assertTrue(cities.isFinishing());
        assertEquals("深圳", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
        // The stored city id must change to 291 along with the label.
        assertEquals(291, AppSetting.getInstance().getInt("currentCityId"));

        // later requests carry the new city: the nearby stores are Shenzhen's
        tap(main, R.id.rlStoreService);
        final Activity stores = Screens.next(main);
        assertTrue(stores instanceof NearbyStoreActivity);
        // Waits for a Shenzhen store name to appear, then checks that a Guangzhou store is absent,
        // so the list reflects the newly saved city.
        assertTrue(Screens.runUntil(stores, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(stores).contains("福田车公庙店");
            }
        }));
        assertFalse(Screens.texts(stores).contains("天河体育中心店"));
    }

    @Test
    public void loginWithSmsCodeOpensTheScreenAskedFor() {
        Activity main = home();
        Activity dialog = openLogin(main, R.id.ivMessage);
        logIn(dialog, "13800005001");
        // After login, the tile that asked for it goes on: the message screen is the next activity
        // started from main.
        assertTrue(Screens.next(main) instanceof MessageActivity);

        Store.User user = store.userByCell("13800005001");
        // The settings must hold the server's user id, and the stored token must map to the same
        // user in the store.
        assertEquals(user.id, AppSetting.getInstance().getInt("userId"));
        assertEquals(user.id, store.token(AppSetting.getInstance().getString("token")).userId);
        // The device list is scanned for any entry belonging to this user, so the login must also
        // have registered the device.
        boolean registered = false;
        for (Store.Device d : store.devices) {
            registered |= d.user_id == user.id;
        }
        assertTrue(registered);
    }

    @Test
    public void endedSessionClearsLoginAndShowsLoginDialog() {
        Activity main = home();
        logIn(openLogin(main, R.id.ivPersonalCenter), "13800005002");
        // Logging in from the personal-center tile opens that screen afterwards.
        assertTrue(Screens.next(main) instanceof PersonalCenterActivity);

        // 10505: the token ran out
        store.expireToken(AppSetting.getInstance().getString("token"));
        tap(main, R.id.ivPersonalCenter);
        // loginDialogAfter gives the rejected request time, checks that the settings were cleared
        // and returns the login screen that came up.
        Activity dialog = loginDialogAfter(Screens.next(main));

        // logged in again there; 10508: logged in on another device
        logIn(dialog, "13800005002");
        // The user is kicked out on the server side, so the request of the screen the message tile
        // opens should meet an ended session.
        store.kickOut(AppSetting.getInstance().getInt("userId"));
        tap(main, R.id.ivMessage);
        loginDialogAfter(Screens.next(main));
    }

    // ---- error paths ----

    @Test
    public void wrongCodeShowsTheServersMessage() {
        Activity dialog = openLogin(home(), R.id.ivMessage);
        String code = requestCode(dialog, "13800005003");
        // Types a code that cannot match the real one: 1111 if the server happened to send 0000,
        // otherwise 0000.
        typeCode(dialog, "0000".equals(code) ? "1111" : "0000");
        Screens.run(dialog, 1500);
        // The toast must show exactly the server's error text.
        assertEquals("验证码错误", toastText());
        assertFalse(dialog.isFinishing());
        // The stored user id stays 0, as after freshApp's logged-out start.
        assertEquals(0, AppSetting.getInstance().getInt("userId"));
    }

    @Test
    public void malformedPhoneIsRefusedBeforeAnyRequest() {
        Activity dialog = openLogin(home(), R.id.rlHandleIllegal);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("1380000500");
        // A ten-digit number is refused on the client: a toast appears, the server stores no code
        // and the code boxes never appear.
        tap(dialog, R.id.tvNextStep);
        assertEquals("请输入正确的手机号码", toastText());
        assertNull(store.lastSmsCode("1380000500"));
        // A null code box shows that the dialog never moved on to the code step.
        assertNull(dialog.findViewById(R.id.etFirstCode));
    }

    // ---- helpers ----

    private static Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the home screen's first requests settle before a test
        // taps anything.
        Screens.run(main, 1000);
        return main;
    }

    /** A tap, then the looper runs (butterknife ignores a second click before that). */
    private static void tap(Activity activity, int id) {
        // performClick skips hit testing, unlike Screens.tap, so a tile is clicked even if
        // something covers it.
        activity.findViewById(id).performClick();
        Screens.run(activity, 100);
    }

    /** Taps a login-gated tile while logged out: the login dialog opens. */
    private static Activity openLogin(Activity main, int tileId) {
        tap(main, tileId);
        Activity dialog = Screens.next(main);
        assertTrue(dialog instanceof IdentificationActivity);
        return dialog;
    }

    /** Phone, 下一步, and the code the server made for it. */
    private String requestCode(Activity dialog, final String phone) {
        // The current code entry is kept so the wait below can spot a new entry by identity, even
        // when the phone already had a code.
        final Store.SmsCode before = store.smsCodes.get(phone);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        tap(dialog, R.id.tvNextStep);
        assertTrue(Screens.runUntil(dialog, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reference inequality: a fresh entry counts even if it holds the same digits as
                // the old one.
                return store.smsCodes.get(phone) != before;
            }
        }));
        return store.lastSmsCode(phone);
    }

    /** Asks for a code and types it: the dialog closes. */
    private void logIn(final Activity dialog, String phone) {
        typeCode(dialog, requestCode(dialog, phone));
        // The dialog finishing is the sign that the login succeeded.
        assertTrue(Screens.runUntil(dialog, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.isFinishing();
            }
        }));
    }

    /** The screen's request met an ended session: logged out, and the login dialog is up. */
    private static Activity loginDialogAfter(Activity screen) {
        // Two seconds give the rejected request time to return and the app time to clear the
        // session.
        Screens.run(screen, 2000);
        // A user id of 0 and an empty token mark the cleared session.
        assertEquals(0, AppSetting.getInstance().getInt("userId"));
        assertEquals("", AppSetting.getInstance().getString("token"));
        Activity dialog = Screens.next(screen);
        assertTrue(dialog instanceof IdentificationActivity);
        return dialog;
    }

    private static void typeCode(Activity dialog, String code) {
        int[] ids = {R.id.etFirstCode, R.id.etSecondCode, R.id.etThirdCode, R.id.etFourCode};
        // Fills one character per box, so the code needs at least four characters; a shorter one
        // makes substring throw.
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    private static String toastText() {
        // Reads the latest toast's custom view, so this works only for toasts whose layout
        // contains tvToast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
