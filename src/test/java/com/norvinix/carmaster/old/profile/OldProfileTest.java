/*
 * Logs a user in through the older login screen, opens the 我的 tab of MainActivity and edits the
 * profile twice: once from MyProfileActivity and once from EditMyProfileActivity, opened from the
 * tab header. Each save is checked against the store's user record, and the values are read back
 * on screen. OldFlow moves between screens, giving the next activity started from a screen and
 * returning to a screen.
 */
package com.norvinix.carmaster.old.profile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.user.EditMyProfileActivity;
import com.norvinix.carmaster.activity.user.MyProfileActivity;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.old.OldLoginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older profile: the 我的 tab, my profile and its editor, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens the gender picker and clicks the item at index in the latest alert dialog.
     */
    private static void chooseGender(Activity a, int index) {
        a.findViewById(R.id.ll_gender).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void profileIsSavedAndShownAgain() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700180201");
        store.setPassword(user, "pass1802");
        Activity login = flow.start(LoginActivity.class);
        OldLoginTest.logInByAccount(login, "13700180201", "pass1802");
        Activity main = flow.next(login);
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 800);

        // 我的资料: the phone comes from the server, the rest is typed, 女 is chosen
        main.findViewById(R.id.tv_me_profile).performClick();
        // flow.next gives the screen that the tap on tv_me_profile started.
        Activity profile = flow.next(main);
        assertTrue(profile instanceof MyProfileActivity);
        Screens.run(profile, 1000);
        assertEquals("13700180201", text(profile, R.id.et_phone));
        type(profile, R.id.et_name, "林小雨");
        // Index 1 shows 女 and is saved as gender 2; index 0 later shows 男 and is saved as 1.
        chooseGender(profile, 1);
        assertEquals("女", text(profile, R.id.tv_gender));
        type(profile, R.id.et_email, "lin@example.com");
        type(profile, R.id.et_address, "广州市天河区体育西路1号");
        profile.findViewById(R.id.tv_save).performClick();
        Screens.run(profile, 1000);
        assertTrue(ShadowToast.showedToast("保存成功！"));
        assertTrue(profile.isFinishing());
        assertEquals("林小雨", user.realname);
        assertEquals(2, user.gender);

        // back on the tab the new name shows; its header opens the editor with the saved profile
        flow.back(main);
        Screens.run(main, 1000);
        // The new name, saved on the server, must appear somewhere on the tab after returning to
        // it.
        assertTrue(Screens.texts(main).contains("林小雨"));
        main.findViewById(R.id.ll_me_header).performClick();
        Activity edit = flow.next(main);
        assertTrue(edit instanceof EditMyProfileActivity);
        assertEquals("女", text(edit, R.id.tv_gender));
        assertEquals("lin@example.com", text(edit, R.id.et_email));
        // Only the gender and address are changed here, so the name typed earlier must survive
        // this save.
        chooseGender(edit, 0);
        type(edit, R.id.et_address, "广州市越秀区环市东路2号");
        edit.findViewById(R.id.tv_save).performClick();
        Screens.run(edit, 1000);
        assertTrue(edit.isFinishing());
        assertEquals(1, user.gender);

        // shown again
        flow.back(main);
        // The profile screen is opened again and must load the values saved by the editor.
        main.findViewById(R.id.tv_me_profile).performClick();
        profile = flow.next(main);
        Screens.run(profile, 1000);
        assertEquals("林小雨", text(profile, R.id.et_name));
        assertEquals("男", text(profile, R.id.tv_gender));
        assertEquals("广州市越秀区环市东路2号", text(profile, R.id.et_address));
    }
}
