/*
 * Robolectric tests of the older login flow against a stub server store. Each test creates a user
 * in the store, drives LoginActivity through its views and lets the request finish with
 * Screens.run. It then checks toasts, the page opened next, UserSession and the saved preferences.
 * The OldFlow rule starts pages and returns the one opened after a given page. logInByAccount is
 * shared with OldPasswordTest, which logs in this way before changing a password.
 */
package com.norvinix.carmaster.old;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.login.LoginByAccountFragment;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Older login: by account and password, or by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    /** The account tab of a started LoginActivity, filled in and submitted. */
    public static void logInByAccount(Activity login, String cell, String password) {
        // The account tab must be selected first so that LoginByAccountFragment is attached before
        // its form is looked up.
        login.findViewById(R.id.tv_account).performClick();
        Screens.run(login, 400);
        View form = null;
        // Precondition: a LoginByAccountFragment must be attached by now, otherwise form stays
        // null. If there are several, the last one found is used.
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginByAccountFragment) {
                form = f.getView();
            }
        }
        ((EditText) form.findViewById(R.id.et_phone)).setText(cell);
        ((EditText) form.findViewById(R.id.et_password)).setText(password);
        form.findViewById(R.id.tv_login).performClick();
        Screens.run(login, 1000);
    }

    @Test
    public void accountLoginOpensMainAndRemembersCredentials() throws Exception {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130101");
        store.setPassword(user, "pass1311");

        Activity login = flow.start(LoginActivity.class);
        logInByAccount(login, "13700130101", "pass1311");

        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(login.isFinishing());
        Activity main = flow.next(login);
        assertTrue(main instanceof MainActivity);
        // Login opens MainActivity with loginStatus set to loginSuccess in its intent.
        assertEquals("loginSuccess", main.getIntent().getStringExtra("loginStatus"));
        assertEquals(user.id, UserSession.getInstance().userId);
        PrefsStore prefs = PrefsStore.getInstance(login);
        assertEquals("13700130101", prefs.get("cell"));
        // The saved password is stored encrypted, so it is decrypted with CryptoUtil under
        // "login_password" before comparing it with the plain text.
        assertEquals("pass1311", CryptoUtil.decrypt("login_password", prefs.get("password")));
        assertTrue(prefs.getBoolean("hadLogin"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Store store = Screens.server();
        store.setPassword(store.createUser("13700130102"), "pass1312");

        Activity login = flow.start(LoginActivity.class);
        logInByAccount(login, "13700130102", "wrong1312");

        assertTrue(ShadowToast.showedToast("密码错误"));
        // On a wrong password the page stays open and no session is set.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLogin);
    }

    @Test
    public void smsCodeLoginOpensMain() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130103");
        user.email = "annull@163.com";

        Activity login = flow.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700130103");
        login.findViewById(R.id.tv_get_auth_code).performClick();
        Screens.run(login, 1500);
        // The code button is disabled while its countdown runs after a successful request.
        assertFalse(login.findViewById(R.id.tv_get_auth_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_auth_code)).setText(store.lastSmsCode("13700130103"));
        // The code typed in was read back from the stub store, where the SMS would otherwise
        // deliver it.
        login.findViewById(R.id.tv_login).performClick();
        Screens.run(login, 1000);

        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(flow.next(login) instanceof MainActivity);
        assertEquals(user.id, UserSession.getInstance().userId);
    }
}
