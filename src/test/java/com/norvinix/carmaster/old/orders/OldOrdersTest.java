/*
 * Robolectric tests of the older orders screens, run against the Store that Screens.server()
 * returns. Each test first creates a user and orders directly in the Store through user() and
 * order(), logs in through LoginActivity with the OldFlow rule, and then drives the orders tab or
 * OrderActivity. The checks read both the texts of the list rows and the Store's order fields
 * (status, paid, rated, extra) that the server's actions change. Rows are read through the list
 * adapter, shifted one place past the pull-to-refresh header. Whether WeChat is present is set per
 * test through the WXAPIFactory test hooks, which tearDown undoes.
 */
package com.norvinix.carmaster.old.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.order.OrderActivity;
import com.norvinix.carmaster.activity.rate.OrderServiceReviewActivity;
import com.norvinix.carmaster.activity.report.ReportActivity;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.old.OldLoginTest;
import com.norvinix.carmaster.wxapi.WXEntryActivity;
import com.norvinix.carmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Older "my orders", logged in through the older login: the orders tab and
 * OrderActivity (Me tab -> 我的订单) list the orders with pull to refresh and load more; an unpaid
 * order pays through WeChat; cancel and refund with a reason; 评价 and 检测报告.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest {

    /**
     * Starts activities and follows the ones they open (next) or return to (back); every test
     * reaches it through logIn.
     */
    @Rule
    public final OldFlow flow = new OldFlow();

    /**
     * Set fresh in setUp; the tests change its orders and then read the same objects back to see
     * what the app's requests did.
     */
    private Store store;
    /**
     * Set by user(); order() and logIn() both read it, so each test calls user() before either of
     * them.
     */
    private Store.User user;

    @Before
    public void setUp() {
        store = Screens.server();
    }

    @After
    public void tearDown() {
        // Undoes any installForTest, so a WeChat that one test installs is not present in the next
        // test.
        WXAPIFactory.uninstallForTest();
    }

    @Test
    public void ordersTabPagesRefreshesAndAsksForWeChat() {
        user("13700160101");
        // Eleven orders plus the beauty order make 12, so the newest-first list has a first page
        // of 10 and a second page of 2.
        for (int i = 0; i < 11; i++) {
            order(1, "100.00");
        }
        // a beauty booking made on the current screens (order type 5), the newest
        Store.Order beauty = order(5, "68.00");
        beauty.shop = "越秀环市路店";

        Activity main = logIn();
        // Tab 1 is the orders tab.
        MainActivity.tabHost.setCurrentTab(1);
        Screens.run(main, 1500);
        PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.ptr_list_view);
        ListView list = ptr.getRefreshableView();
        assertEquals(10, rows(list));
        // The beauty order was made last, so it is newest and comes first, showing its own shop
        // and the unpaid state.
        assertEquals(Arrays.asList("越秀环市路店", "待付款"), texts(list, 0).subList(0, 2));

        ptr.pullUpToRefresh();
        Screens.run(main, 1500);
        // 10 + 2: the second page is appended to the first.
        assertEquals(12, rows(list));
        // no further page: the list stays and the pull ends
        ptr.pullUpToRefresh();
        Screens.run(main, 1000);
        // The server reports 2 pages for 12 orders ((12 + 9) / 10), so a third pull adds nothing.
        assertEquals(12, rows(list));

        Store.Order newest = order(1, "90.00");
        ptr.pullDownToRefresh();
        Screens.run(main, 1500);
        // A pull down loads page 1 again in place of the list, so the 13 orders show as 10 rows
        // again, with the new 90.00 order first.
        assertEquals(10, rows(list));
        assertTrue(texts(list, 0).contains("￥90.0"));

        // pay: the sheet, then WeChat, which this device does not have
        list.performItemClick(list.getChildAt(1), 1, 0);
        Screens.run(main, 1000);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(sheet.getContentView()).contains("￥90.00"));
        sheet.getContentView().findViewById(R.id.tv_pay_wechat).performClick();
        Screens.run(main, 300);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        // No unified order reached the server: it would have set wx_prepay on the order.
        assertEquals(0, newest.paid);
        assertFalse(newest.extra.has("wx_prepay"));
    }

    @Test
    public void unpaidOrderPaysThroughWeChat() {
        user("13700160102");
        // The order action reports a discount of original - fee = 150 - 120 = 30 (with no freight
        // in extra) and a fee of 120 + 30 = 150, so the app should ask for 150 - 30 = 120.
        final Store.Order o = order(1, "120.00");
        o.original = "150.00";
        o.coupon_cut = "30.00";
        final Activity orders = openOrders();
        ListView list = list(orders);
        assertEquals(Arrays.asList("天河体育中心店", "待付款"), texts(list, 0).subList(0, 2));

        // the user has WeChat, signs in there and pays (the stand-in pays only when a test says so)
        WXAPIFactory.installForTest(0);
        // This code can be exchanged only once; the server's wxAccessToken derives the openid from
        // it, with a leading "o", which is checked below.
        WXAPIFactory.signInForTest("code160102");
        list.performItemClick(list.getChildAt(1), 1, 0);
        Screens.run(orders, 1000);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // fee less the coupon
        assertTrue(Screens.texts(sheet.getContentView()).contains("￥120.00"));
        sheet.getContentView().findViewById(R.id.tv_pay_wechat).performClick();
        Activity auth;
        // WeChat's sign-in page closes at once; the token comes over the network after the order
        // screen is back in front (the server answers once the store is let go)
        synchronized (store) {
            auth = flow.next(orders);
            flow.back(orders);
        }
        assertTrue(auth instanceof WXEntryActivity);
        // Polls for up to 3000 ms until the order screen has started another activity; only then
        // have the token and unified order requests completed, so wx_prepay exists for the checks
        // below.
        assertTrue(Screens.runUntil(orders, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(orders).peekNextStartedActivity() != null;
            }
        }));
        // the unified order: amount, order number, the signed-in user's openid
        assertEquals("120.0", o.extra.getAsJsonObject("wx_prepay").get("total_fee").getAsString());
        assertTrue(o.extra.getAsJsonObject("wx_prepay").get("openid").getAsString().startsWith("o"));
        // the sign-in code went out without the app secret, which the server holds
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Fails if any logged message, such as a logged request URL, carried a secret
            // parameter.
            assertFalse(item.msg, item.msg.contains("secret="));
        }
        // WeChat answers paid (and tells the server): the user is told, and back on the list the
        // row shows it without a pull
        assertTrue(store.markOrderPaid(o.id));
        assertTrue(flow.next(orders) instanceof WXPayEntryActivity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        flow.back(orders);
        Screens.run(orders, 1500);
        // A paid order not yet worked on shows 未施工 and now offers a refund.
        assertEquals(Arrays.asList("天河体育中心店", "未施工"), texts(list, 0).subList(0, 2));
        assertTrue(texts(list, 0).contains("申请退款"));
    }

    @Test
    public void cancelAndRefundWithAReason() {
        user("13700160103");
        Store.Order unpaid = order(1, "100.00");
        Store.Order paid = order(1, "80.00");
        store.markOrderPaid(paid.id);
        Activity orders = openOrders();
        ListView list = list(orders);

        // rows: the paid one (newer) first
        list.getChildAt(2).findViewById(R.id.tv_order_cancel).performClick();
        chooseReason(1);
        Screens.run(orders, 1500);
        assertTrue(ShadowToast.showedToast("订单已取消"));
        // Status 4 is the cancelled state that the Store's cancelOrder sets.
        assertEquals(4, unpaid.status);
        assertEquals("不想保养了", unpaid.extra.get("cancel_reason").getAsString());
        // The row keeps its place, because the list is ordered by creation, and it now shows the
        // cancelled state.
        assertEquals(Arrays.asList("天河体育中心店", "已取消"), texts(list, 1).subList(0, 2));

        // Child 1 is the paid order, which offers a refund in place of cancel.
        list.getChildAt(1).findViewById(R.id.tv_order_refund).performClick();
        chooseReason(0);
        Screens.run(orders, 1500);
        // A refund also leaves status 4, yet the row below shows 已退款, not 已取消.
        assertEquals(4, paid.status);
        assertEquals("服务时间不合适", paid.extra.getAsJsonObject("refund").get("reason").getAsString());
        assertEquals(Arrays.asList("天河体育中心店", "已退款"), texts(list, 0).subList(0, 2));
    }

    @Test
    public void rateACompletedOrder() {
        user("13700160104");
        Store.Order o = order(1, "100.00");
        store.markOrderPaid(o.id);
        store.markOrderWorkedOn(o.id);
        store.markOrderCompleted(o.id);
        Activity orders = openOrders();
        list(orders).getChildAt(1).findViewById(R.id.tv_order_rate).performClick();
        Activity review = flow.next(orders);
        assertTrue(review instanceof OrderServiceReviewActivity);

        ((RatingBar) review.findViewById(R.id.rb_order_rating)).setRating(4);
        // The mark text follows the stars as they are set, with no submit needed.
        assertEquals("4分 很满意", ((TextView) review.findViewById(R.id.tv_mark)).getText().toString());
        // no text: the hint, nothing sent
        review.findViewById(R.id.bt_order_submit).performClick();
        Screens.run(review, 500);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // rated becomes 1 only when the server's rating action succeeds, so 0 shows that no
        // request was sent.
        assertEquals(0, o.rated);

        ((EditText) review.findViewById(R.id.et_content)).setText("师傅很专业");
        review.findViewById(R.id.bt_order_submit).performClick();
        Screens.run(review, 1500);
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        // The review finishes with RESULT_OK, which tells the screen that opened it that the
        // rating was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        assertEquals(4, o.extra.getAsJsonObject("rating").get("score").getAsInt());
        assertEquals("师傅很专业", o.extra.getAsJsonObject("rating").get("message").getAsString());
    }

    @Test
    public void reportListsIssuesAndTheRest() {
        user("13700160105");
        Store.Order o = order(1, "100.00");
        store.markOrderPaid(o.id);
        // seed check pattern 1: items 2 and 5 (机油, 轮胎) bad, the other eight fine
        store.markOrderWorkedOn(o.id, 1);
        Activity orders = openOrders();
        List<String> row = texts(list(orders), 0);
        assertTrue(row.contains("已施工"));
        list(orders).getChildAt(1).findViewById(R.id.tv_order_report).performClick();
        Activity report = flow.next(orders);
        assertTrue(report instanceof ReportActivity);
        Screens.run(report, 1500);

        assertEquals("张三", text(report, R.id.tv_name));
        // The server sends operate_time in seconds, which the screen shows as a date; the expected
        // value is formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(o.operate_time * 1000)),
                text(report, R.id.tv_time));
        assertEquals("64", text(report, R.id.tv_health_score));
        // Only items in state 2 count as issues: the two bad items give 2, and the other eight
        // give the 8 below.
        assertEquals("以下有2项出现问题", text(report, R.id.tv_issue));
        assertEquals("以下8项没问题", text(report, R.id.tv_no_issue));
        ListView issues = (ListView) report.findViewById(R.id.lv_issue);
        // getView with a null view draws the first issue row even before the list has been laid
        // out.
        assertEquals("机油", ((TextView) issues.getAdapter().getView(0, null, issues)
                .findViewById(R.id.tv_report_title)).getText().toString());
        // the fine items open and close by a tap
        View noIssue = report.findViewById(R.id.lv_no_issue);
        assertEquals(8, ((ListView) noIssue).getAdapter().getCount());
        // The list of fine items starts hidden; a tap on its header row shows it.
        assertEquals(View.GONE, noIssue.getVisibility());
        report.findViewById(R.id.ll_no_issue).performClick();
        assertEquals(View.VISIBLE, noIssue.getVisibility());
    }

    @Test
    public void eachRowOffersWhatItsStateAllows() {
        // The orders are made with fees 10, 20, 30, 40 and 50, so newest first the rows are unpaid
        // (50), paid (40), worked on (30), completed (20) and cancelled (10).
        user("13700160106");
        Store.Order cancelled = order(1, "10.00");
        store.cancelOrder(cancelled);
        Store.Order completed = order(1, "20.00");
        store.markOrderPaid(completed.id);
        store.markOrderWorkedOn(completed.id);
        store.markOrderCompleted(completed.id);
        Store.Order workedOn = order(1, "30.00");
        store.markOrderPaid(workedOn.id);
        store.markOrderWorkedOn(workedOn.id);
        Store.Order paid = order(1, "40.00");
        store.markOrderPaid(paid.id);
        order(1, "50.00");
        Activity orders = openOrders();
        ListView list = list(orders);

        assertEquals(Arrays.asList("待付款", "取消订单"), stateAndActions(list, 0));
        assertEquals(Arrays.asList("未施工", "申请退款"), stateAndActions(list, 1));
        assertEquals(Arrays.asList("已施工", "检测报告"), stateAndActions(list, 2));
        assertEquals(Arrays.asList("已完成", "评价", "检测报告"), stateAndActions(list, 3));
        // A cancelled order shows its state and offers no action.
        assertEquals(Collections.singletonList("已取消"), stateAndActions(list, 4));

        // only an unpaid order opens the pay sheet
        list.performItemClick(null, 2, 0);
        Screens.run(orders, 1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * Every user gets the same password, which logIn() types.
     */
    private void user(String cell) {
        user = store.createUser(cell);
        store.setPassword(user, "pass1601");
    }

    /** An earlier booking of the user at a shop, tomorrow. */
    private Store.Order order(int type, String fee) {
        Store.Order o = store.newOrder(user, type);
        // A non-empty shop id makes the server's typecode SHOP, a booking at a shop.
        o.shop_id = "201";
        o.shop = "天河体育中心店";
        o.address = "广州市天河区天河路101号";
        o.realname = "张三";
        o.cell = user.cell;
        o.fee = fee;
        // With original equal to fee, the server reports a discount of 0 unless a test changes
        // original.
        o.original = fee;
        // thedate is in seconds, so adding 86400 moves it one day ahead.
        o.thedate = Store.now() + 86400;
        return o;
    }

    private Activity logIn() {
        Activity login = flow.start(LoginActivity.class);
        OldLoginTest.logInByAccount(login, user.cell, "pass1601");
        Activity main = flow.next(login);
        Screens.run(main, 1000);
        return main;
    }

    /** Me tab -> 我的订单. */
    private Activity openOrders() {
        Activity main = logIn();
        // Tab 3 is the Me tab.
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 500);
        main.findViewById(R.id.tv_me_order).performClick();
        Activity orders = flow.next(main);
        assertTrue(orders instanceof OrderActivity);
        Screens.run(orders, 1500);
        return orders;
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptr_list_view)).getRefreshableView();
    }

    /** Order rows (without the refresh indicators at the top and the end). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /** The visible texts of order row i, drawn as the list draws it. */
    private static List<String> texts(ListView list, int i) {
        // The i + 1 skips the refresh header; a null convert view makes the adapter build a fresh
        // row, so rows not yet laid out can be read too.
        return Screens.texts(list.getAdapter().getView(i + 1, null, list));
    }

    private static List<String> stateAndActions(ListView list, int i) {
        List<String> texts = texts(list, i);
        // place, state, date, fee, actions...
        List<String> out = new java.util.ArrayList<String>();
        // For the unpaid row this gives [待付款, 取消订单]: the state at index 1 and the actions from
        // index 4 on.
        out.add(texts.get(1));
        out.addAll(texts.subList(4, texts.size()));
        return out;
    }

    private static void chooseReason(int which) {
        // Must be called after the button that opens the reason dialog; which is the item's
        // position in that dialog's list.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(which), which, which);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
