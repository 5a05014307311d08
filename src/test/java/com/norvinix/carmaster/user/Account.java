/*
 * Keeps one login for a whole test class while each test starts from a reset app. home() calls
 * Screens.freshApp every time; the first call logs in through the screens and keeps the cached
 * UserInfo in mLogin, and later calls write userId, token and userInfo back into settings and
 * cache before MainActivity is built, so home opens already logged in. centre() builds on home(),
 * and the static helpers read toasts and text fields and tap the toolbar's right text.
 */
package com.norvinix.carmaster.user;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.user.PersonalCenterActivity;
import com.norvinix.carmaster.utils.ASimpleCache;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * One test class's user: the first home() logs in through the login screens (home -> 我的 -> phone
 * -> SMS code), later ones keep that login the way the login screen stores it.
 */
final class Account {

    final String cell;
    /**
     * The stub server store from the latest home(); user() and the tests read and change it.
     */
    stubserver.Store store;
    ActivityController<MainActivity> homeController;
    Activity home;
    /**
     * Null until the first home() has logged in; from then on it replaces the login screens.
     */
    private UserInfo mLogin;

    Account(String cell) {
        this.cell = cell;
    }

    /** Home, logged in. */
    Activity home() {
        store = Screens.freshApp();
        // Written before MainActivity is built so that home and the screens it opens find a login
        // when they start.
        if (mLogin != null) {
            AppSetting.getInstance().save("userId", mLogin.getId());
            AppSetting.getInstance().save("token", mLogin.getToken());
            ASimpleCache.get().put("userInfo", mLogin);
        }
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
        Screens.run(home, 500);
        // First call only: home -> 我的 -> login; the 我的 screen that follows the login is closed so
        // callers start from home.
        if (mLogin == null) {
            home.findViewById(R.id.ivPersonalCenter).performClick();
            Screens.logIn(Screens.next(home), cell);
            // Takes what the login screen cached, for later calls to restore.
            mLogin = (UserInfo) ASimpleCache.get().getAsObject("userInfo");
            assertNotNull(mLogin);
            Activity centre = Screens.next(home);
            assertTrue(centre instanceof PersonalCenterActivity);
            centre.finish();
        }
        return home;
    }

    /** Home -> 我的, loaded. */
    Activity centre() {
        home();
        home.findViewById(R.id.ivPersonalCenter).performClick();
        Activity centre = Screens.next(home);
        // Runs 1500 ms so the centre's requests answer before the caller reads it.
        Screens.run(centre, 1500);
        return centre;
    }

    stubserver.Store.User user() {
        return store.userByCell(cell);
    }

    /** The text of the last UToast. */
    static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise reads tvToast in the toast's own view, so
        // it reads only toasts built with that layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the toolbar's right text (保存 / 截取 / 使用说明) and lets the requests answer. */
    static void save(Activity a) {
        // Runs 100 ms before the tap and 1000 ms after it so the requests the tap starts can
        // answer.
        Screens.run(a, 100);
        a.findViewById(R.id.tvToolbarRight).performClick();
        Screens.run(a, 1000);
    }
}
