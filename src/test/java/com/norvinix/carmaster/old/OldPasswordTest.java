/*
 * Robolectric tests of the older password flows against the stub server store. Recovery sets a new
 * password through FindPasswordActivity. It checks that the page then logs in, and that the new
 * password appears in no log message. Change logs in with OldLoginTest.logInByAccount, opens
 * ResetPwdActivity and fills the three fields. It then checks the toast, whether the page closes,
 * the password the store holds and the saved encrypted copy.
 */
package com.norvinix.carmaster.old;

import android.app.Activity;
import android.widget.EditText;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.FindPasswordActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.user.ResetPwdActivity;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Older password jobs: a new password by SMS code, and a change of password. */
@RunWith(RobolectricTestRunner.class)
public class OldPasswordTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    @Test
    public void findPasswordSetsNewOneAndLogsIn() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130301");
        store.setPassword(user, "pass1331");

        Activity find = flow.start(FindPasswordActivity.class);
        ((EditText) find.findViewById(R.id.phone)).setText("13700130301");
        find.findViewById(R.id.btn_get_auth_code).performClick();
        // Waits for the code request so the store holds a code to read back.
        Screens.run(find, 1500);
        ((EditText) find.findViewById(R.id.verify_num)).setText(store.lastSmsCode("13700130301"));
        ((EditText) find.findViewById(R.id.password)).setText("new1331");
        find.findViewById(R.id.tv_confirm).performClick();
        Screens.run(find, 1500);

        // Both toasts must appear: one confirms the reset, the other the automatic login after it.
        assertTrue(ShadowToast.showedToast("密码重置成功，正在登陆中.."));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(store.checkPassword(user, "new1331"));
        assertEquals(user.id, UserSession.getInstance().userId);
        assertTrue(flow.next(find) instanceof MainActivity);
        // the password went in the POST form, not in a request URL (which is logged)
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log message doubles as the assertion label, so a failure shows the line that
            // held the password.
            assertFalse(item.msg, item.msg.contains("new1331"));
        }
    }

    /** Logs in on LoginActivity, then opens ResetPwdActivity and saves the three fields. */
    private Activity changePassword(String cell, String password, String oldPwd, String newPwd, String confirmPwd) {
        Activity login = flow.start(LoginActivity.class);
        OldLoginTest.logInByAccount(login, cell, password);
        // Takes the page opened by login before the reset page is started.
        flow.next(login);
        Activity reset = flow.start(ResetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) reset.findViewById(R.id.et_re_new_pwd)).setText(confirmPwd);
        reset.findViewById(R.id.tv_save).performClick();
        Screens.run(reset, 1000);
        return reset;
    }

    @Test
    public void changePasswordSavesNewOne() throws Exception {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130302");
        store.setPassword(user, "pass1332");

        Activity reset = changePassword("13700130302", "pass1332", "pass1332", "new1332", "new1332");

        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertTrue(reset.isFinishing());
        assertTrue(store.checkPassword(user, "new1332"));
        // A successful change also updates the saved password, read back through CryptoUtil.
        assertEquals("new1332", CryptoUtil.decrypt("login_password", PrefsStore.getInstance(reset).get("password")));
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130303");
        store.setPassword(user, "pass1333");

        // The two new-password fields differ, so the page stays open and the store keeps the old
        // password.
        Activity reset = changePassword("13700130303", "pass1333", "pass1333", "new1333", "other1333");

        assertTrue(ShadowToast.showedToast("两次输入的新密码不一致"));
        assertFalse(reset.isFinishing());
        assertTrue(store.checkPassword(user, "pass1333"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700130304");
        store.setPassword(user, "pass1334");

        // Only the old-password field is wrong; the change fails and the store keeps the old
        // password.
        Activity reset = changePassword("13700130304", "pass1334", "wrong1334", "new1334", "new1334");

        assertTrue(ShadowToast.showedToast("密码修改失败"));
        assertFalse(reset.isFinishing());
        assertTrue(store.checkPassword(user, "pass1334"));
    }
}
