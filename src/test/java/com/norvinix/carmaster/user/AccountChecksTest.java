/*
 * Checks the rules and error paths of the account screens with one Account shared by all tests,
 * which logs in once and restores that login in each later test. Several tests hold the stub
 * server's store or count its records before and after an action, so a refused action is shown
 * both by its tip and by nothing reaching the server. Screens are driven by clicks and by run
 * periods that let requests answer, and a few checks read private fields through ReflectionHelpers
 * to see RxBus subscriptions.
 */
package com.norvinix.carmaster.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.model.component.OilCardOrderConfirmationActivityData;
import com.norvinix.carmaster.rxbus.base.RxBus;
import com.norvinix.carmaster.rxbus.event.ERefreshOrderListActivityData;
import com.norvinix.carmaster.ui.activity.oil.OilCardOrderConfirmationActivity;
import com.norvinix.carmaster.ui.activity.user.MemberSystemActivity;
import com.norvinix.carmaster.ui.activity.user.ScreenshotActivity;
import com.norvinix.carmaster.ui.widget.MemberLevelDialog;
import com.norvinix.carmaster.ui.widget.MultiStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static com.norvinix.carmaster.user.Account.fill;
import static com.norvinix.carmaster.user.Account.save;
import static com.norvinix.carmaster.user.Account.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the account jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    /**
     * Static so the login survives across this class's tests; each test's home() still resets the
     * app and restores it.
     */
    private static final Account me = new Account("13900000602");

    @Test
    public void centreLeavesItsLoadingViewAfterAnOrderRefreshAndShowsNoLevelUpWhenTheLevelStays() {
        Activity centre = me.centre();
        // The member level does not change on load, so the latest dialog must not be a
        // MemberLevelDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MemberLevelDialog);
        // The order-list refresh event makes the centre reload; after 1500 ms its MultiStatusView
        // must be back at success, not left loading.
        RxBus.getInstance().sendNormalEvent(new ERefreshOrderListActivityData());
        Screens.run(centre, 1500);
        MultiStatusView status = (MultiStatusView) centre.findViewById(R.id.multiStatusView);
        assertEquals(MultiStatusView.ViewStatus.STATUS_SUCCESS, status.getViewStatus());
    }

    @Test
    public void memberSystemOpensOnlyOnceTheProfileHasLoadedAndLetsGoOfEventsWhenClosed() {
        Activity home = me.home();
        Activity centre;
        // the server answers no request while the test holds its store
        synchronized (me.store) {
            home.findViewById(R.id.ivPersonalCenter).performClick();
            centre = Screens.next(home);
            centre.findViewById(R.id.rlMemberSystem).performClick();
            assertNull(shadowOf(centre).getNextStartedActivity());
        }
        // Once the lock is released, 1500 ms lets the profile load, and the same click then opens
        // MemberSystemActivity.
        Screens.run(centre, 1500);
        centre.findViewById(R.id.rlMemberSystem).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        ActivityController<MemberSystemActivity> member = Robolectric.buildActivity(MemberSystemActivity.class, open).setup();
        // The member screen's presenter and RxBus's subscriber map are read by reflection; the
        // presenter must be a key while the screen lives and gone once it is destroyed.
        Object presenter = ReflectionHelpers.getField(member.get(), "mPresenter");
        Map<?, ?> subscribers = ReflectionHelpers.getField(RxBus.getInstance(), "mSubscriptionMapper");
        assertTrue(subscribers.containsKey(presenter));
        member.pause().stop().destroy();
        assertFalse(subscribers.containsKey(presenter));
        Screens.run(centre, 100);
    }

    @Test
    public void cancelledCameraCropsNothingATakenPictureIsCropped() throws Exception {
        // the system's media provider, which a camera intent's file output is handed to
        Screens.mediaProvider();
        Activity centre = me.centre();
        centre.findViewById(R.id.ivPersonalData).performClick();
        Activity data = Screens.next(centre);
        Screens.run(data, 300);
        data.findViewById(R.id.ibCamera).performClick();
        // The picker's second item must lead to an ACTION_IMAGE_CAPTURE request, as checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Takes any other started activity off the queue so the assertNull below sees only what
        // the cancelled result starts.
        shadowOf(data).getNextStartedActivity();
        // A cancelled result with no data must start no crop screen.
        shadowOf(data).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(data).getNextStartedActivity());

        Screens.run(data, 300);
        data.findViewById(R.id.ibCamera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        camera = shadowOf(data).getNextStartedActivityForResult().intent;
        // The photo is written where the app asked for it, a 120x160 JPEG at quality 90, as a
        // camera would do.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(new File(output.getPath()));
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // With RESULT_OK and no data the app reads the file it asked for and opens
        // ScreenshotActivity, which must show one child in its clip layout.
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        Activity crop = Screens.next(data);
        assertTrue(crop instanceof ScreenshotActivity);
        Screens.run(crop, 300);
        assertEquals(1, ((android.view.ViewGroup) crop.findViewById(R.id.llClipImageLayout)).getChildCount());
    }

    @Test
    public void expiredCouponsAreAllDrawnExpired() {
        me.home();
        JsonObject template = new JsonObject();
        template.addProperty("name", "过期券");
        template.addProperty("price", "￥5");
        // An end_days of -2 gives a coupon that ended two days ago.
        template.addProperty("end_days", -2);
        me.store.issueCoupon(me.user(), template);
        Activity centre = me.centre();
        centre.findViewById(R.id.llDiscountCoupon).performClick();
        Activity coupons = Screens.next(centre);
        Screens.run(coupons, 2000);
        coupons.findViewById(R.id.llHaveExpired).performClick();
        Screens.run(coupons, 500);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        // The expired tab lists two coupons, the one issued here among them, and every row shows
        // the imPastDue mark.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imPastDue).getVisibility());
        }
    }

    @Test
    public void shortFeedbackIsRefusedBeforeAnyRequest() {
        Activity centre = me.centre();
        centre.findViewById(R.id.llFeedback).performClick();
        Activity feedback = Screens.next(centre);
        Screens.run(feedback, 300);
        // The feedback count before submitting, so the end can show no request was made.
        int sent = me.store.feedback.size();
        // Three characters, under the ten the tip asks for.
        fill(feedback, R.id.etFeedbackContent, "太慢了");
        feedback.findViewById(R.id.tvSubmit).performClick();
        Screens.run(feedback, 1000);
        assertEquals("反馈内容过短，请输入最少十个字的反馈意见！", tip());
        assertFalse(feedback.isFinishing());
        assertEquals(sent, me.store.feedback.size());
    }

    @Test
    public void invoiceWithAWrongPhoneIsRefused() {
        Activity home = me.home();
        // The confirmation screen is built directly with an empty data object, only as the way
        // into the invoice list.
        Activity confirm = Robolectric.buildActivity(OilCardOrderConfirmationActivity.class,
                new Intent(home, OilCardOrderConfirmationActivity.class)
                        .putExtra("data", new OilCardOrderConfirmationActivityData())).setup().get();
        Screens.run(confirm, 500);
        confirm.findViewById(R.id.llDebitNote).performClick();
        Activity invoices = Screens.next(confirm);
        Screens.run(invoices, 1000);
        invoices.findViewById(R.id.llAddInvoice).performClick();
        Activity add = Screens.next(invoices);
        // The saved invoice count before, compared after the refused save.
        int saved = me.store.invoicesOf(me.user().id).size();
        fill(add, R.id.etInvoiceTitle, "个人");
        fill(add, R.id.etReceiver, "李四");
        // Seven digits, too few for a phone number, so saving must be refused with a tip and the
        // screen stays open.
        fill(add, R.id.etContactPhone, "1381234");
        fill(add, R.id.etInvoiceAddress, "深圳市南山区");
        save(add);
        assertEquals("请输入正确的联系电话", tip());
        assertFalse(add.isFinishing());
        assertEquals(saved, me.store.invoicesOf(me.user().id).size());
    }
}
