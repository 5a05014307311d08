/*
 * Robolectric tests of the older registration flow against the stub server store. askCode opens
 * RegisterActivity, enters a phone and requests an SMS code; each test then fills in the code and
 * a password and submits. The success case checks the store, the session, the opened MainActivity
 * and that the password appears in no log. It also checks that the code button is enabled again
 * after 60 seconds of looper time. The failure case submits a code that cannot match and checks
 * that no user is created.
 */
package com.norvinix.carmaster.old;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.RegisterActivity;
import com.norvinix.cmcore.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older registration: phone, SMS code with a 60 s countdown, password, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    private static Activity askCode(OldFlow flow, String cell) {
        Activity register = flow.start(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone)).setText(cell);
        register.findViewById(R.id.getVerification).performClick();
        Screens.run(register, 1500);
        return register;
    }

    @Test
    public void registerThenLogsIn() {
        Store store = Screens.server();
        Activity register = askCode(flow, "13700130201");
        TextView codeButton = (TextView) register.findViewById(R.id.getVerification);
        assertFalse(codeButton.isEnabled());
        // While the countdown runs, the button text ends in 秒 (seconds).
        assertTrue(codeButton.getText().toString().endsWith("秒"));

        ((EditText) register.findViewById(R.id.verify_num)).setText(store.lastSmsCode("13700130201"));
        ((EditText) register.findViewById(R.id.password)).setText("pass1321");
        register.findViewById(R.id.confirm).performClick();
        Screens.run(register, 1500);

        assertTrue(ShadowToast.showedToast("注册成功，正在登陆中.."));
        assertTrue(ShadowToast.showedToast("登录成功"));
        Store.User user = store.userByCell("13700130201");
        assertTrue(store.checkPassword(user, "pass1321"));
        assertTrue(UserSession.getInstance().isLogin);
        assertEquals(user.id, UserSession.getInstance().userId);
        assertTrue(flow.next(register) instanceof MainActivity);
        // the password went in the POST form, not in a request URL (which is logged)
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("pass1321"));
        }

        // Advancing the main looper by the full 60 s lets the countdown finish and re-enable the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void wrongCodeIsRejected() {
        Store store = Screens.server();
        Activity register = askCode(flow, "13700130202");
        // The code entered below is whichever of 0000 and 1111 differs from this one, so it is
        // always wrong.
        String code = store.lastSmsCode("13700130202");
        ((EditText) register.findViewById(R.id.verify_num)).setText(code.equals("0000") ? "1111" : "0000");
        ((EditText) register.findViewById(R.id.password)).setText("pass1322");
        register.findViewById(R.id.confirm).performClick();
        Screens.run(register, 1500);

        assertTrue(ShadowToast.showedToast("验证码错误"));
        // No user exists for the cell, so a rejected code creates no account.
        assertNull(store.userByCell("13700130202"));
        assertFalse(UserSession.getInstance().isLogin);
    }
}
