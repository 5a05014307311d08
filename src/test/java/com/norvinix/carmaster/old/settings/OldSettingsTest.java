/*
 * Logs in, opens the settings screen from the 我的 tab and works through each item in turn, with one
 * test covering them all. The update check runs twice, first with no newer version and then with
 * one set on the store, whose dialog starts UpdateAPKService; the download URL it is given is
 * fetched to confirm the server serves a package. The test then checks about, share and password,
 * and finally checks that logging out returns to the login screen with the session, the saved
 * phone number and the 我的 tab's fragment reset.
 */
package com.norvinix.carmaster.old.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.FindPasswordActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.user.AboutUsActivity;
import com.norvinix.carmaster.activity.user.SettingActivity;
import com.norvinix.carmaster.fragment.tab.TabFragment;
import com.norvinix.carmaster.net.UpdateAPKService;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.old.OldLoginTest;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older settings: update check and download, about, share, password, log out. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    @Test
    public void settingsJobs() throws Exception {
        Store store = Screens.server();
        Store.User user = store.createUser("13700180401");
        store.setPassword(user, "pass1804");
        Activity login = flow.start(LoginActivity.class);
        OldLoginTest.logInByAccount(login, "13700180401", "pass1804");
        Activity main = flow.next(login);
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 800);
        main.findViewById(R.id.tv_me_setting).performClick();
        final Activity settings = flow.next(main);
        assertTrue(settings instanceof SettingActivity);
        // The version shown is 1.0 before any check runs.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());

        // check for update: the installed version is the latest
        settings.findViewById(R.id.update_version).performClick();
        // The wait stops early once the toast shows; the assertion after it fails the test if 3000
        // ms pass without the toast.
        Screens.runUntil(settings, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("已是最新版本");
            }
        });
        assertTrue(ShadowToast.showedToast("已是最新版本"));

        // a newer one: the dialog, then 立即更新 starts the download service on the package the file names
        store.setNewerVersion("1.1", 1, "修复已知问题;优化体验");
        // The newer version is cleared in finally so later requests to the store see the installed
        // version as the latest again, even if an assertion here fails.
        try {
            settings.findViewById(R.id.update_version).performClick();
            Screens.runUntil(settings, 3000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d != null && d.isShowing() && d.findViewById(R.id.updatemsg) != null;
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each ';' in the notes starts a new line: "修复已知问题;优化体验" becomes two lines under the
            // version heading, each ending in "\n".
            assertEquals("发现新版本：1.1\n修复已知问题\n优化体验\n",
                    ((TextView) dialog.findViewById(R.id.updatemsg)).getText().toString());
            dialog.findViewById(R.id.btn_update).performClick();
            // Pressing 立即更新 closes the dialog before the service is checked.
            assertFalse(dialog.isShowing());
        } finally {
            store.clearNewerVersion();
        }
        // The service intent carries the download address under the extra "downurl". Fetching it
        // must return 200 with the Android package MIME type.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateAPKService.class.getName(), service.getComponent().getClassName());
        HttpURLConnection apk = (HttpURLConnection) new URL(service.getStringExtra("downurl")).openConnection();
        assertEquals(200, apk.getResponseCode());
        assertEquals("application/vnd.android.package-archive", apk.getContentType());
        apk.disconnect();

        // about page, share, change password
        settings.findViewById(R.id.about_us).performClick();
        Activity about = flow.next(settings);
        assertTrue(about instanceof AboutUsActivity);
        // The about screen's WebView must have loaded the address ApiUrls gives.
        assertEquals(ApiUrls.getAboutUsUrl(), shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
        flow.back(settings);

        settings.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser whose wrapped intent carries text beginning with the app's name.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("星途养车云管家"));

        settings.findViewById(R.id.ll_find_pwd).performClick();
        Activity password = flow.next(settings);
        assertTrue(password instanceof FindPasswordActivity);
        assertEquals("修改密码", ((TextView) password.findViewById(R.id.tv_title)).getText().toString());
        password.findViewById(R.id.back).performClick();
        flow.back(settings);

        // log out: back to the login screen, nothing remembered
        settings.findViewById(R.id.logout).performClick();
        // Logging out shows a toast and starts the login screen, and leaves no session or saved
        // phone number. Slot 3 of MainActivity's fragment classes is back to TabFragment.
        assertTrue(ShadowToast.showedToast("已退出登录"));
        assertTrue(flow.next(settings) instanceof LoginActivity);
        assertFalse(UserSession.getInstance().isLogin);
        assertEquals(0, UserSession.getInstance().userId);
        assertNull(PrefsStore.getInstance(settings).get("cell"));
        assertEquals(TabFragment.class, MainActivity.fragmentClasses[3]);
    }
}
