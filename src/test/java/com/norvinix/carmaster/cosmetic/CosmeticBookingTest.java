/*
 * Drives the app's car-beauty booking flow end to end against a stub server under Robolectric. The
 * flow runs from the home screen to the store list, a store's project screen, the order
 * confirmation, invoice, remark and service-info screens, and on to a payment result. Each test
 * builds MainActivity, follows started activities with Screens.next, and pumps the main looper
 * with Screens.run or runUntil so asynchronous loads and debounced clicks settle. The Store shared
 * with the stub server lets tests seed users and cars first and then read back the orders the app
 * submitted. The retry test replaces a server route, so tearDown re-registers the shop routes and
 * resets both payment test switches for the tests that follow.
 */
package com.norvinix.carmaster.cosmetic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.ui.activity.cosmetic.CosmeticOrderEnsureActivity;
import com.norvinix.carmaster.ui.activity.cosmetic.CosmeticServiceActivity;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.order.PayResultActivity;
import com.norvinix.carmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.ApiError;
import stubserver.CurrentApi;
import stubserver.Req;
import stubserver.ShopRoutes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 汽车美容：首页 -> 美容（定位附近的美容门店，区域筛选）-> 门店 -> 5/7座项目、车型 -> 结算 -> 服务信息、时段、
 * 发票、备注 -> 微信/支付宝 -> 支付结果；再测价格、筛选和重试的规则。
 */
@RunWith(RobolectricTestRunner.class)
public class CosmeticBookingTest {

    /**
     * The stub server's data store, used to create users and cars before a flow and to inspect the
     * orders the app sent.
     */
    private final Store store = Screens.server();

    /** 每个测试从未登录开始，之前测试的界面不再收到事件。 */
    @Before
    public void freshStart() {
        Screens.freshApp();
    }

    @After
    public void tearDown() {
        // Lets work still posted by this test's screens run out before the payment switches are
        // reset and the routes restored.
        Screens.run(null, 200);
        // With the Alipay switch off, paying through Alipay leaves the order unpaid, which the
        // Alipay test relies on when it expects 未支付.
        PayTask.setPaidForTest(false);
        WXAPIFactory.uninstallForTest();
        // Re-registering the shop routes undoes any route a test replaced, such as the failing
        // store-list handler in the retry test.
        new ShopRoutes().register(StubServer.running());
    }

    @Test
    public void bookABeautyServiceAndPayWithAlipay() {
        Store.User user = store.createUser("13900100001");
        store.addCar(user, 4230);
        // Reaching the store list needs no login; the user and car only come into play when the
        // car model is chosen.
        Activity stores = beautyStores();
        // 离定位点近的在前，带距离、星级和最低价；海珠店不做美容
        assertEquals("[越秀环市路店, 天河体育中心店, 番禺市桥店]", names(stores).toString());
        // Distance, price and star checks read rows by adapter position, so they only see rows the
        // RecyclerView has laid out.
        assertEquals("2.4km", text(row(stores, 0), R.id.tvDistance));
        assertEquals("¥25", text(row(stores, 0), R.id.tvPrice));
        assertEquals(5, stars(row(stores, 1)));

        // 区域：天河区
        clickText((ViewGroup) stores.findViewById(R.id.llArea), "天河区");
        // waitFor compares the whole ordered name list, so the filter must both drop the other
        // stores and keep this one.
        waitFor(stores, "[天河体育中心店]");
        Activity project = project(stores, 0);
        assertEquals("天河体育中心店", text(project, R.id.tvShowName));

        // 选车型要先登录，登录后显示默认车辆
        click(project.findViewById(R.id.tvCarModel));
        // logIn completes the login screen that the car-model tap opened; the seeded user's car
        // then fills the car model field.
        logIn(project, user.cell);
        assertEquals("大众 朗逸 2016款 1.6L 自动舒适版", text(project, R.id.tvCarModel));

        // 7座：精致洗车 35 + 打蜡 148
        click(project.findViewById(R.id.llSevenSeat));
        // Rows 0 and 1 of the seven-seat list are the two projects named above: 35 + 148 = 183,
        // shown with two decimals.
        click(row(project, 0));
        click(row(project, 1));
        assertEquals("¥183.00", text(project, R.id.tvTotal));
        // The discount line is checked as shown; the same -¥47.00 also appears for the five-seat
        // 143 total in the totals test.
        assertEquals("-¥47.00", text(project, R.id.tvFavorable));
        click(project.findViewById(R.id.tvSettlement));
        Activity ensure = Screens.next(project);
        assertTrue(ensure instanceof CosmeticOrderEnsureActivity);
        // The confirmation screen loads asynchronously, and it shows the total as ¥183 without
        // decimals.
        Screens.run(ensure, 300);
        assertEquals("¥183", text(ensure, R.id.tvTotalPrice));
        assertTrue(Screens.texts(ensure).contains("(7座 手工打蜡)"));

        // Slot 0 of the appointment grid is the 09:00 slot, and serviceInfo returns the date two
        // days ahead, so the summary reads that date plus 09:00.
        String day = serviceInfo(ensure, 0);
        assertTrue(Screens.texts(ensure).contains(day + " 09:00"));

        // 不需要发票，备注
        click(ensure.findViewById(R.id.llInvoice));
        Activity invoice = Screens.next(ensure);
        Screens.run(invoice, 1000);
        // The first invoice row chooses no invoice; the tap goes to its inner llInvoiceInfo view,
        // not to the row itself.
        click(row(invoice, 0).findViewById(R.id.llInvoiceInfo));
        Screens.run(ensure, 200);
        assertEquals("不需要", text(ensure, R.id.tvInvoice));
        click(ensure.findViewById(R.id.llRemark));
        Activity remark = Screens.next(ensure);
        ((EditText) remark.findViewById(R.id.etRemark)).setText("打蜡用进口蜡");
        click(remark.findViewById(R.id.tvConfirm));
        Screens.run(ensure, 300);

        click(ensure.findViewById(R.id.tvAlipayPay));
        // until polls for the next started activity; the payment result screen is the first one
        // opened after the Alipay tap.
        Activity result = until(ensure, PayResultActivity.class);
        // The order list is read back from the server's store; its first entry is the order this
        // flow just placed.
        Store.Order order = store.ordersOf(user.id, 5).get(0);
        List<String> texts = Screens.texts(result);
        assertTrue(texts.toString(), texts.contains(order.id));
        assertTrue(texts.contains("未支付"));
        assertTrue(texts.contains("广州市天河区天河路101号"));
        // Paying finishes the store list, project and confirmation screens, so the booking chain
        // is gone behind the result screen.
        assertTrue(stores.isFinishing() && project.isFinishing() && ensure.isFinishing());

        // 服务器按自己的价目算出同样的金额
        assertEquals("183", order.fee);
        assertEquals(0, order.paid);
        assertEquals("201", order.shop_id);
        assertEquals(day + " 09:00", order.date + " " + order.time);
        assertEquals("粤A54321", order.licence);
        assertEquals("打蜡用进口蜡", order.remark);
        // Choosing no invoice leaves the order's invoice field null.
        assertNull(order.invoice);
        assertEquals(2, order.items.size());
        assertEquals("3202", order.items.get(1).products.get(0).product_id);
    }

    @Test
    public void weChatPaysWhenTheTestLetsIt() {
        // Installs the test WeChat client for this test only; tearDown uninstalls it.
        WXAPIFactory.installForTest(0);
        Store.User user = store.createUser("13900100002");
        store.addCar(user, 4230);
        Activity project = project(beautyStores(), 0);
        click(project.findViewById(R.id.tvCarModel));
        logIn(project, user.cell);
        // Only row 1 of the default five-seat list is ticked, which gives a fee of 118 at the
        // second store.
        click(row(project, 1));
        click(project.findViewById(R.id.tvSettlement));
        Activity ensure = Screens.next(project);
        // Slot 1 is chosen here; the test checks the fee, store and paid state, not the time.
        serviceInfo(ensure, 1);

        click(ensure.findViewById(R.id.tvWeChatPay));
        // WXPayEntryActivity opens first and the result screen after it, so each until call picks
        // up the next started activity in turn.
        until(ensure, WXPayEntryActivity.class);
        Activity result = until(ensure, PayResultActivity.class);
        Store.Order order = store.ordersOf(user.id, 5).get(0);
        assertEquals("118", order.fee);
        assertEquals("202", order.shop_id);
        assertTrue(Screens.texts(result).contains(order.id));
        // With the test WeChat client installed, the order shows as paid, unlike the Alipay case.
        assertTrue(Screens.texts(result).contains("已支付"));
    }

    @Test
    public void totalsFollowTheTickedProjectsOfTheSeatCount() {
        Activity project = project(beautyStores(), 1);
        click(project.findViewById(R.id.tvSettlement));
        // Settling with nothing ticked is refused with a toast and opens no screen.
        assertEquals("请至少选择一项服务", tip());

        // 5座：洗车 25 + 打蜡 118；再取消洗车
        click(row(project, 0));
        click(row(project, 1));
        // Five seats: 25 + 118 = 143, with two decimals.
        assertEquals("¥143.00", text(project, R.id.tvTotal));
        assertEquals("-¥47.00", text(project, R.id.tvFavorable));
        // Clicking the washing row again unticks it: 143 - 25 = 118, and the discount falls to
        // -¥32.00.
        click(row(project, 0));
        assertEquals("¥118.00", text(project, R.id.tvTotal));
        assertEquals("-¥32.00", text(project, R.id.tvFavorable));

        // 7座只算7座里勾选的，回到5座仍是原来的勾选
        click(project.findViewById(R.id.llSevenSeat));
        // The seven-seat list has nothing ticked yet, so its total is zero even though the
        // five-seat ticks remain.
        assertEquals("¥0.00", text(project, R.id.tvTotal));
        click(project.findViewById(R.id.llFiveSeat));
        // Switching back restores the five-seat selection and its 118 total.
        assertEquals("¥118.00", text(project, R.id.tvTotal));

        // 未选车型不能结算
        click(project.findViewById(R.id.tvSettlement));
        // With services ticked but no login, the car model is empty and settling is refused with
        // this toast.
        assertEquals("请先选择车型", tip());
    }

    @Test
    public void retryAsksForTheStoresAgain() {
        // Replaces the store-list route on the running server so that every request fails with
        // this message.
        StubServer.running().current().route("/h/shop/lists", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                throw new ApiError("服务器繁忙");
            }
        });
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(main, 1000);
        click(main.findViewById(R.id.rlSalon));
        final Activity stores = Screens.next(main);
        Screens.run(stores, 1500);
        assertEquals("服务器繁忙", tip());
        // names also returns an empty list when the list view is hidden, so this holds whether the
        // failed load hides the list or leaves it empty.
        assertTrue(names(stores).isEmpty());

        // Restoring the real routes before tapping retry makes the second request succeed.
        new ShopRoutes().register(StubServer.running());
        click(stores.findViewById(R.id.tvRetry));
        waitFor(stores, "[越秀环市路店, 天河体育中心店, 番禺市桥店]");
    }

    // ---- the way there ----

    /** 点门店列表的第 index 家，等项目出来。 */
    private Activity project(Activity stores, int index) {
        // Tapping a row opens the project screen; once 精致洗车 appears, its projects have loaded.
        click(row(stores, index));
        Activity project = Screens.next(stores);
        waitForText(project, "精致洗车");
        return project;
    }

    /** 首页 -> 美容，等门店列表出来。 */
    private Activity beautyStores() {
        // Each trip starts from a newly built MainActivity, not from a screen left over from an
        // earlier step.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(main, 1000);
        click(main.findViewById(R.id.rlSalon));
        final Activity stores = Screens.next(main);
        // The salon entry on the home screen opens CosmeticServiceActivity.
        assertTrue(stores instanceof CosmeticServiceActivity);
        // Waits up to 5000 ms until at least one store name is shown.
        Screens.runUntil(stores, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !names(stores).isEmpty();
            }
        });
        return stores;
    }

    /** 短信验证码登录，登录框关闭。 */
    private void logIn(Activity from, final String cell) {
        // The tap just before this call opened the login screen, so the next activity started from
        // this screen is that login screen.
        Screens.logIn(Screens.next(from), cell);
        // Lets the screen that asked for the login react to it once the login screen closes.
        Screens.run(from, 300);
    }

    /** 服务信息：姓名、车牌、两天后的第 slot 个时段（美容时段），保存；返回那天。 */
    private String serviceInfo(Activity ensure, int slot) {
        click(ensure.findViewById(R.id.tvAddServiceInfo));
        Activity info = Screens.next(ensure);
        // The service info screen loads before its fields are filled.
        Screens.run(info, 300);
        ((EditText) info.findViewById(R.id.etName)).setText("李四");
        ((EditText) info.findViewById(R.id.etCarLicense)).setText("粤A54321");
        click(info.findViewById(R.id.tvAppointmentTime));
        Activity time = Screens.next(info);
        // The time slot grid fills asynchronously; runUntil waits for its first child before a
        // slot is tapped.
        final ViewGroup slots = (ViewGroup) time.findViewById(R.id.gvAppointmentTime);
        Screens.runUntil(time, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slots.getChildCount() > 0;
            }
        });
        click(slots.getChildAt(slot));
        click(time.findViewById(R.id.tvConfirm));
        Screens.run(info, 300);
        // The toolbar's right button saves the service info and returns to the confirmation
        // screen.
        click(info.findViewById(R.id.tvToolbarRight));
        Screens.run(ensure, 300);
        // Two days ahead means 2 × 24 × 3600 × 1000 = 172,800,000 ms added to now, formatted as
        // yyyy-MM-dd so it can be compared with the order's date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
    }

    // ---- helpers ----

    /** Runs until the screen starts an activity of the given class and returns it. */
    private static Activity until(final Activity from, Class<?> cls) {
        // A one-element array lets the anonymous Callable keep the found activity for use after
        // runUntil returns.
        final Activity[] next = new Activity[1];
        Screens.runUntil(from, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Screens.next(from);
                return next[0] != null;
            }
        });
        // On failure, the message shows what was started and the latest toast text.
        assertTrue(String.valueOf(next[0]) + " " + tip(), cls.isInstance(next[0]));
        return next[0];
    }

    /**
     * Fails unless the shown store names equal this list, in this order, within 5000 ms.
     */
    private static void waitFor(final Activity stores, final String names) {
        assertTrue(Screens.runUntil(stores, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(stores).toString().equals(names);
            }
        }));
    }

    /**
     * Fails unless some text on the screen equals this text within 5000 ms.
     */
    private static void waitForText(final Activity activity, final String text) {
        assertTrue(Screens.runUntil(activity, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(activity).contains(text);
            }
        }));
    }

    private static List<String> names(Activity stores) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) stores.findViewById(R.id.recyclerView);
        // A hidden list yields an empty result, which the retry test uses to see that no stores
        // were loaded.
        if (list.isShown()) {
            // Only attached children are read, so rows that are not laid out are not counted.
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(text(list.getChildAt(i), R.id.tvStoreName));
            }
        }
        return names;
    }

    private static int stars(View row) {
        int full = 0;
        int[] ids = {R.id.ivStarOne, R.id.ivStarTwo, R.id.ivStarThree, R.id.ivStarFour, R.id.ivStarFive};
        for (int id : ids) {
            ImageView star = (ImageView) row.findViewById(id);
            // A star counts as full only when its drawable was created from the full-star image
            // resource; any other drawable counts as empty.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_star_all) {
                full++;
            }
        }
        return full;
    }

    private static void clickText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Matches a child by its tvArea text; the first match is clicked and the search stops.
            if (text.equals(text(child, R.id.tvArea))) {
                click(child);
                return;
            }
        }
        // An area missing from the filter bar fails the test at once.
        throw new AssertionError("no " + text);
    }

    /** 点一下，再让主线程跑一会（按钮点击有防抖）。 */
    private static void click(View view) {
        view.performClick();
        Screens.run(null, 100);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // findViewByPosition returns null for a position that is not laid out, and callers then
        // fail on that null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts here use a custom view, so the text is read from its tvToast; the result is null
        // when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
