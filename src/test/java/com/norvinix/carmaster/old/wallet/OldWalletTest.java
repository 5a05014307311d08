/*
 * Robolectric tests of the older wallet, reached from the Me tab after logging in with meTab().
 * The first test checks the U-coin balance and history, the coupon and U-coin tabs of the purse,
 * and the coupon detail, whose use-now button closes both wallet screens and starts the booking.
 * The second test takes the user's coupons out of the Store while a coupon's detail is open, and
 * checks that the purse, shown again, finds none. The balances checked come from the Store: a new
 * user's registration gift of 50 plus what the test adds.
 */
package com.norvinix.carmaster.old.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.carmaster.activity.purse.CouponDetailActivity;
import com.norvinix.carmaster.activity.purse.MyPurseActivity;
import com.norvinix.carmaster.activity.purse.PurseActivity;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.old.OldLoginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older wallet: coupons, U-coin balance and history, coupon detail, use now. */
@RunWith(RobolectricTestRunner.class)
public class OldWalletTest {

    /**
     * Starts the login screen and follows the screens each click opens or returns to.
     */
    @Rule
    public final OldFlow flow = new OldFlow();

    /** Logs in on LoginActivity and shows the 我的 tab of the main screen. */
    private Activity meTab(String cell, String password) {
        Activity login = flow.start(LoginActivity.class);
        OldLoginTest.logInByAccount(login, cell, password);
        Activity main = flow.next(login);
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 800);
        return main;
    }

    @Test
    public void walletShowsCouponsAndCoinsAndUseNowGoesToBooking() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700180101");
        store.setPassword(user, "pass1801");
        // Thirty coins on top of the 50 from registration make the balance of 80 checked below.
        store.addUb(user, 30, "保养订单奖励");
        Activity main = meTab("13700180101", "pass1801");

        // 我的U币: balance and history, newest first
        main.findViewById(R.id.tv_me_ucoin).performClick();
        Activity coins = flow.next(main);
        assertTrue(coins instanceof MyPurseActivity);
        Screens.run(coins, 1500);
        List<String> texts = Screens.texts(coins);
        // The balance is the text that directly follows its label.
        assertEquals("80", texts.get(texts.indexOf("U币余额：") + 1));
        int row = texts.indexOf("保养订单奖励");
        // The amount and the running balance are the second and third texts after the entry's
        // title.
        assertEquals(Arrays.asList("+30", "余额 80"), texts.subList(row + 2, row + 4));
        // Newest first: the reward added here comes before the registration gift.
        assertTrue(row < texts.indexOf("新用户注册赠送"));
        coins.findViewById(R.id.iv_back).performClick();
        assertTrue(coins.isFinishing());
        // The coins screen finished, so the flow returns to the main screen before the next click.
        flow.back(main);

        // 我的卷包: coupons first, then the U-coin tab
        main.findViewById(R.id.tv_me_purse).performClick();
        Activity purse = flow.next(main);
        assertTrue(purse instanceof PurseActivity);
        Screens.run(purse, 1500);
        // These coupons are not added by the test; they are the new user's coupons as the Store
        // holds them.
        assertTrue(Screens.texts(purse).containsAll(Arrays.asList("￥20", "保养通用券", "机油4L套餐券")));
        purse.findViewById(R.id.tvUcoin).performClick();
        Screens.run(purse, 800);
        texts = Screens.texts(purse);
        assertEquals("80", texts.get(texts.indexOf("U币余额：") + 1));
        assertTrue(texts.containsAll(Arrays.asList("新用户注册赠送", "+50", "余额 50", "+30", "余额 80")));

        // a coupon's detail, then 立即使用 closes both wallet screens and opens the booking
        purse.findViewById(R.id.tvCoupon).performClick();
        Screens.run(purse, 800);
        ListView list = (ListView) purse.findViewById(R.id.lv_coupon);
        // Child 0 is the first coupon.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = flow.next(purse);
        assertTrue(detail instanceof CouponDetailActivity);
        texts = Screens.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("保养通用券", "￥20", "立即使用")));
        // The expiry date comes right after the title and starts with the year.
        assertTrue(texts.get(texts.indexOf("保养通用券") + 1).startsWith("有限期至20"));
        detail.findViewById(R.id.tvUseRightNow).performClick();
        Screens.run(detail, 300);
        assertTrue(detail.isFinishing());
        assertTrue(purse.isFinishing());
        // The booking is started from the detail screen, which has itself already finished.
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(ItemSelectActivity.class.getName(), booking.getComponent().getClassName());
    }

    @Test
    public void couponsWithdrawnMeanwhileLeaveTheListEmpty() {
        Store store = Screens.server();
        Store.User user = store.createUser("13700180102");
        store.setPassword(user, "pass1802");
        Activity main = meTab("13700180102", "pass1802");
        main.findViewById(R.id.tv_me_purse).performClick();
        Activity purse = flow.next(main);
        Screens.run(purse, 1500);
        ListView list = (ListView) purse.findViewById(R.id.lv_coupon);
        // The user must still have a coupon here, or there is no row to open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = flow.next(purse);
        // meanwhile the server withdraws the user's coupons
        store.coupons.removeAll(store.couponsOf(user.id));
        detail.onBackPressed();
        flow.back(purse);
        // The purse loads its coupons again when it returns to the front, and the empty reply
        // shows its no-coupon view.
        Screens.run(purse, 1500);

        assertFalse(Screens.texts(purse).contains("保养通用券"));
        assertEquals(View.VISIBLE, purse.findViewById(R.id.tv_no_coupon).getVisibility());
    }
}
