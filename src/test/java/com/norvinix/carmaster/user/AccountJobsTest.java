/*
 * Drives the personal centre and the screens behind it end to end under Robolectric as one
 * logged-in test account, checking what each screen shows against the stub server's store. A test
 * reaches a screen through the account (home or centre), then by clicking views, and takes the
 * screen that opens with Screens.next. It lets that screen work with Screens.run or runUntil
 * before asserting. Some tests change the account's data in me.store first (growing points,
 * messages, the newer-version offer) and check how screens show it. Others save through a screen
 * and then check the store. Starts that leave the app are checked only through the queued intent
 * and are not followed.
 */
package com.norvinix.carmaster.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.component.OilCardOrderConfirmationActivityData;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardOrderConfirmationActivity;
import com.norvinix.carmaster.ui.activity.user.IdentificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import static com.norvinix.carmaster.user.Account.fill;
import static com.norvinix.carmaster.user.Account.save;
import static com.norvinix.carmaster.user.Account.text;
import static com.norvinix.carmaster.user.Account.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre and account jobs, each from home (logged in) on the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One static account, holding the cell used for login, the user record, the store and the home
     * controller, is used by every test in this class.
     */
    private static final Account me = new Account("13900000601");

    /**
     * Runs after every test, including tests that never called Screens.runDownloadService.
     */
    @After
    public void endDownloadService() {
        Screens.endDownloadService();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so a second
     * call reads the next start. With no start queued, or an intent without a component, this
     * throws a NullPointerException instead of returning.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalCentreShowsProfileCountsAndLevelUp() {
        me.home();
        // The growing value is written while holding the store's monitor, so it is not interleaved
        // with other code that locks the same store.
        synchronized (me.store) {
            // Per the member test below, 600 is within the silver level (银牌会员), which ends below
            // the gold level at 2000. Opening the centre at 600 therefore shows that level and
            // raises the level-up dialog checked next.
            me.user().growing = 600;
        }
        Activity centre = me.centre();
        assertEquals(me.user().nickname, text(centre, R.id.tvUserName));
        assertEquals("银牌会员", text(centre, R.id.tvMemberLevel));
        // The 4 unused coupons and 50 U coins here match the counts asserted on the coupon and
        // U-coin screens.
        assertEquals("4", text(centre, R.id.tvDiscountCouponNumber));
        assertEquals("50", text(centre, R.id.tvUMoneyNumber));
        assertEquals(View.GONE, centre.findViewById(R.id.tvMaintenanceOfOrderNumber).getVisibility());
        // The latest dialog is taken to be the level-up one, since opening the centre is the last
        // step that showed a dialog.
        Dialog levelUp = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.texts(levelUp.getWindow().getDecorView());
        assertTrue(texts.contains("恭喜升级") && texts.contains("银牌会员"));
        levelUp.findViewById(R.id.positiveButton).performClick();
        // The level-up dialog's positive button opens the web screen (BannerActivity); started()
        // consumes that intent.
        assertEquals(BannerActivity.class.getName(), started(centre));
    }

    @Test
    public void editProfileNicknameAndAvatar() throws Exception {
        Activity centre = me.centre();
        centre.findViewById(R.id.ivPersonalData).performClick();
        Activity data = Screens.next(centre);
        Screens.run(data, 300);
        assertEquals(me.cell, text(data, R.id.tvPhoneNumber));
        data.findViewById(R.id.tvName).performClick();
        // The name dialog's custom view is the EditText itself, which the shadow's getView
        // returns, so the new nickname is typed straight into it.
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("小明");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After save, both the store's user record and the centre screen that is still open must
        // carry the new nickname.
        save(data);
        assertTrue(data.isFinishing());
        assertEquals("小明", me.user().nickname);
        assertEquals("小明", text(centre, R.id.tvUserName));

        // 头像：相册 -> 截取 -> 上传 -> head_img
        centre.findViewById(R.id.ivPersonalData).performClick();
        data = Screens.next(centre);
        Screens.run(data, 300);
        data.findViewById(R.id.ibCamera).performClick();
        // Item 0 of the chooser is the one that leads to the ACTION_PICK request asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 300×200 PNG into the cache directory so the pick result points at a file
        // the crop screen can decode.
        File picture = new File(data.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Feeds the picked file's Uri back as a successful result for the exact pick intent, which
        // opens the crop screen.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity crop = Screens.next(data);
        Screens.run(crop, 500);
        crop.findViewById(R.id.tvToolbarRight).performClick();
        // Polls for up to 5000 ms until the store's head_img is non-empty. That happens only after
        // the cropped image has been uploaded and saved on the user.
        Screens.runUntil(crop, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !me.user().head_img.isEmpty();
            }
        });
        Screens.run(crop, 500);
        assertTrue(crop.isFinishing());
        // The saved avatar is a URL on the local stub server at port 18080, and the next request
        // checks that it is really served (status 200).
        assertTrue(me.user().head_img.startsWith("http://127.0.0.1:18080/"));
        HttpURLConnection served = (HttpURLConnection) new URL(me.user().head_img).openConnection();
        assertEquals(200, served.getResponseCode());
        Bitmap shown = ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.rivHeadPortrait)).getDrawable()).getBitmap();
        // Both screens show the very same Bitmap object, and its width equals its height. So the
        // 300×200 picture reached the screens cropped to a square.
        assertSame(shown, ((BitmapDrawable) ((ImageView) data.findViewById(R.id.rivHeadPortrait)).getDrawable()).getBitmap());
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void messagesPageOpenInWebScreenAndMarkRead() {
        Activity home = me.home();
        for (int i = 1; i <= 10; i++) {
            // Ten unread messages are added on top of any the store already holds for this user.
            me.store.addMessage(me.user().id, "通知" + i, "第" + i + "条", "", "");
        }
        // Pausing and resuming the home screen makes it show the new unread count, which is then
        // compared with the store's count.
        me.homeController.pause().resume();
        Screens.run(home, 1000);
        int unread = me.store.unreadMessages(me.user().id);
        assertEquals(String.valueOf(unread), text(home, R.id.tvUnreadMessages));
        home.findViewById(R.id.ivMessage).performClick();
        Activity box = Screens.next(home);
        Screens.run(box, 1500);
        RecyclerView list = (RecyclerView) box.findViewById(R.id.recyclerView);
        // The first load holds 10 rows. Scrolling to the last row must load the rest, so the row
        // count reaches the full unread total. For example, 3 older unread messages give 10 rows
        // first and then 13.
        assertEquals(10, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(9);
        Screens.run(box, 2000);
        assertEquals(unread, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Screens.run(box, 300);
        // Row 0 is the newest message, 通知10, which opens in the web screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity web = Screens.next(box);
        assertTrue(web instanceof BannerActivity);
        assertTrue(Screens.texts(web).contains("通知10"));
        // The message list, not the web screen, is given time here so that marking the message
        // read reaches the store.
        Screens.run(box, 1000);
        assertEquals(unread - 1, me.store.unreadMessages(me.user().id));
        // The home badge changes only after another pause and resume, showing one less than
        // before.
        me.homeController.pause().resume();
        Screens.run(home, 1000);
        assertEquals(String.valueOf(unread - 1), text(home, R.id.tvUnreadMessages));
    }

    @Test
    public void couponTabsRulesAndDetails() {
        Activity centre = me.centre();
        centre.findViewById(R.id.llDiscountCoupon).performClick();
        Activity coupons = Screens.next(centre);
        Screens.run(coupons, 2000);
        // The unused, expired and used counts (4, 1, 0) are read from the tab headers before any
        // tab is switched.
        assertEquals("4", text(coupons, R.id.tvUnusedNumber));
        assertEquals("1", text(coupons, R.id.tvHaveExpiredNumber));
        assertEquals("0", text(coupons, R.id.tvHasBeenUsedNumber));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // Unused coupons hide the past-due mark. The expired tab, checked next, shows it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imPastDue).getVisibility());
        coupons.findViewById(R.id.llHaveExpired).performClick();
        Screens.run(coupons, 500);
        assertEquals(1, list.getAdapter().getItemCount());
        View expired = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, expired.findViewById(R.id.imPastDue).getVisibility());
        coupons.findViewById(R.id.tvToolbarRight).performClick();
        assertEquals(BannerActivity.class.getName(), started(coupons));
        Screens.run(coupons, 300);
        // The expired row's view was captured before the rules page opened and is clicked now to
        // open that coupon's details.
        expired.findViewById(R.id.llDiscountCouponItem).performClick();
        Activity details = Screens.next(coupons);
        Screens.run(details, 1500);
        assertEquals("洗车体验券", text(details, R.id.tvContent));
        // The details screen shows the same coupon number as the row it was opened from.
        assertEquals(((TextView) expired.findViewById(R.id.tvNumber)).getText().toString(), text(details, R.id.tvNumber));
        details.findViewById(R.id.tvToolbarRight).performClick();
        assertEquals(BannerActivity.class.getName(), started(details));
        Screens.run(details, 100);
    }

    @Test
    public void uCoinsBalanceAndHistory() {
        Activity centre = me.centre();
        centre.findViewById(R.id.llUMoney).performClick();
        Activity coins = Screens.next(centre);
        Screens.run(coins, 1500);
        assertEquals("50.00", text(coins, R.id.tvUMoney));
        RecyclerView list = (RecyclerView) coins.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(coins).containsAll(java.util.Arrays.asList("+50", "新用户注册赠送")));
    }

    @Test
    public void invoicesAddEditPickAndDelete() {
        Activity home = me.home();
        // 下单页（加油卡订单确认）打开发票
        OilCardOrderConfirmationActivityData order = new OilCardOrderConfirmationActivityData();
        order.setNum("1");
        Activity confirm = Robolectric.buildActivity(OilCardOrderConfirmationActivity.class,
                new Intent(home, OilCardOrderConfirmationActivity.class).putExtra("data", order)).setup().get();
        Screens.run(confirm, 500);
        confirm.findViewById(R.id.llDebitNote).performClick();
        Activity invoices = Screens.next(confirm);
        Screens.run(invoices, 1000);
        RecyclerView list = (RecyclerView) invoices.findViewById(R.id.recyclerView);
        // The starting row count is taken as a baseline because the store may already hold
        // invoices for this user. Each later count is compared with it.
        int rows = list.getAdapter().getItemCount();

        invoices.findViewById(R.id.llAddInvoice).performClick();
        Activity add = Screens.next(invoices);
        fill(add, R.id.etInvoiceTitle, "某某科技有限公司");
        fill(add, R.id.etReceiver, "张三");
        fill(add, R.id.etContactPhone, "13812345678");
        fill(add, R.id.etInvoiceAddress, "广州市天河区");
        save(add);
        assertTrue(add.isFinishing());
        Screens.run(invoices, 1000);
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        List<stubserver.Store.Invoice> saved = me.store.invoicesOf(me.user().id);
        // The newly added invoice is the last one in the store's list. On screen it is at position
        // rows, which is zero-based and so the last row.
        int id = saved.get(saved.size() - 1).id;

        list.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.ivEdit).performClick();
        Activity edit = Screens.next(invoices);
        Screens.run(edit, 300);
        assertEquals("某某科技有限公司", text(edit, R.id.etInvoiceTitle));
        edit.findViewById(R.id.tvInvoiceType).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        fill(edit, R.id.etIdentificationCode, "91440101MA5XXXXX1");
        fill(edit, R.id.etBankName, "工商银行");
        fill(edit, R.id.etBankAccount, "6222000011112222");
        fill(edit, R.id.etCompanyAddress, "广州市天河路1号");
        fill(edit, R.id.etCompanyPhone, "020-88888888");
        save(edit);
        assertTrue(edit.isFinishing());
        assertEquals(2, me.store.invoiceOf(me.user().id, id).type);
        assertEquals("工商银行", me.store.invoiceOf(me.user().id, id).bank);
        Screens.run(invoices, 1000);

        // Tapping the invoice's info area picks it for the order. This closes the invoice list,
        // and the confirmation screen shows the chosen title.
        list.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.llInvoiceInfo).performClick();
        Screens.run(confirm, 300);
        assertTrue(invoices.isFinishing());
        assertEquals("某某科技有限公司", text(confirm, R.id.tvInvoice));

        confirm.findViewById(R.id.llDebitNote).performClick();
        invoices = Screens.next(confirm);
        Screens.run(invoices, 1000);
        // The list is looked up again because the invoice screen is a new activity. The old list
        // reference belongs to the one that finished.
        list = (RecyclerView) invoices.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.ivDelete).performClick();
        Screens.run(invoices, 300);
        // The delete confirmation is a dialog fragment tagged delete. Only its ensure button
        // removes the invoice from the store.
        DialogFragment ask = (DialogFragment) ((AppCompatActivity) invoices).getSupportFragmentManager().findFragmentByTag("delete");
        assertEquals("确定删除该发票吗?", ((TextView) ask.getDialog().findViewById(R.id.tvContent)).getText().toString());
        ask.getDialog().findViewById(R.id.tvEnsure).performClick();
        Screens.run(invoices, 1000);
        assertNull(me.store.invoiceOf(me.user().id, id));
        // After the delete, the list is back to its starting row count.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void memberSystemShowsMedalPointsAndNextLevel() {
        me.home();
        synchronized (me.store) {
            // 700 is still silver. The member screen shows it as 700/2000 and needs 2000 − 700 =
            // 1300 more points to reach gold.
            me.user().growing = 700;
        }
        Activity centre = me.centre();
        // Opening the centre with raised growing shows the level-up dialog again, so it is
        // dismissed before the member system entry is clicked.
        ShadowDialog.getLatestDialog().dismiss();
        centre.findViewById(R.id.rlMemberSystem).performClick();
        Activity member = Screens.next(centre);
        Screens.run(member, 300);
        assertEquals("银牌会员", text(member, R.id.tvMemberLevel));
        assertEquals("700/2000", text(member, R.id.tvMemberPoints));
        assertEquals("还差1300点成长值升级至金牌会员", text(member, R.id.tvUpgradeTheRemainingPoints));
    }

    @Test
    public void feedbackSendsAndHotlineDials() {
        Activity centre = me.centre();
        centre.findViewById(R.id.llFeedback).performClick();
        Activity feedback = Screens.next(centre);
        Screens.run(feedback, 300);
        // Records the store's feedback count before submitting, so exactly one new entry is
        // expected afterwards.
        int sent = me.store.feedback.size();
        fill(feedback, R.id.etFeedbackContent, "预约保养的时间能否再多一些选择");
        feedback.findViewById(R.id.tvSubmit).performClick();
        Screens.run(feedback, 1000);
        assertEquals("提交成功", tip());
        assertTrue(feedback.isFinishing());
        assertEquals(sent + 1, me.store.feedback.size());

        centre.findViewById(R.id.llFeedback).performClick();
        feedback = Screens.next(centre);
        Screens.run(feedback, 300);
        feedback.findViewById(R.id.llConsultingHotline).performClick();
        // The hotline starts a dial intent whose data is tel: followed by
        // AppConstant.SERVICE_NUMBER.
        assertEquals(Uri.parse("tel:" + AppConstant.SERVICE_NUMBER), shadowOf(feedback).getNextStartedActivity().getData());
        Screens.run(feedback, 100);
    }

    @Test
    public void settingsUpdateAboutShareAndLogout() {
        Activity centre = me.centre();
        centre.findViewById(R.id.llSeting).performClick();
        final AppCompatActivity setting = (AppCompatActivity) Screens.next(centre);
        Screens.run(setting, 300);
        // With no newer version in the store, the update check shows 已经是最新版本 as a tip and adds no
        // fragment tagged update.
        me.store.clearNewerVersion();
        setting.findViewById(R.id.llVersionUpdate).performClick();
        Screens.run(setting, 1000);
        assertEquals("已经是最新版本", tip());
        assertNull(setting.getSupportFragmentManager().findFragmentByTag("update"));

        me.store.setNewerVersion("9.9.9", 1, "修复若干问题");
        setting.findViewById(R.id.llVersionUpdate).performClick();
        Screens.run(setting, 1000);
        // The newer version is cleared as soon as the update dialog is up, so the store offers
        // none after this point. The dialog already holds its text.
        me.store.clearNewerVersion();
        DialogFragment update = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals("修复若干问题", ((TextView) update.getDialog().findViewById(R.id.tvContent)).getText().toString());
        // the downloader's service, bound in process as the system would bind it
        Screens.runDownloadService();
        update.getDialog().findViewById(R.id.tvEnsure).performClick();
        // Waits up to 10000 ms for any activity start to be queued. Here that is the installer
        // intent raised once the download has finished.
        Screens.runUntil(setting, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(setting).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must point at a downloaded file that is not empty, with the Android
        // package MIME type.
        assertTrue(new File(install.getData().getPath()).length() > 0);

        setting.findViewById(R.id.tvAboutUs).performClick();
        assertEquals(BannerActivity.class.getName(), started(setting));
        Screens.run(setting, 100);
        setting.findViewById(R.id.tvShare).performClick();
        // Share goes through a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("车友邦一键养车"));
        Screens.run(setting, 100);

        // Logout finishes the settings screen, resets the stored userId to 0 and opens the main
        // screen. There the personal centre asks for identification instead of opening.
        setting.findViewById(R.id.tvLogout).performClick();
        Screens.run(setting, 300);
        assertTrue(setting.isFinishing());
        assertEquals(0, AppSetting.getInstance().getInt("userId"));
        Activity home = Screens.next(setting);
        assertTrue(home instanceof MainActivity);
        home.findViewById(R.id.ivPersonalCenter).performClick();
        assertEquals(IdentificationActivity.class.getName(), started(home));
        Screens.run(home, 100);
    }
}
