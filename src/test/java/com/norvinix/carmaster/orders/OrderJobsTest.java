/*
 * Tests the personal center's order screens under Robolectric against the Store: orders are seeded
 * directly into the Store with booking() and cardOrder(), then a user logs in through
 * personalCenter() and opens the maintenance, cosmetic and oil card lists, details and check
 * reports. The lists are paged and shown newest first, so helpers scroll to load more pages and
 * call the refresh listener directly. row() scrolls before reading because only laid-out rows
 * exist. Assertions cover status texts and colours, pay and cancel buttons, Alipay and WeChat
 * payments through test hooks, and check report scores. Payment hooks are reset after each test.
 */
package com.norvinix.carmaster.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人中心的订单和检测报告：订单列表与详情、稍后付款、取消订单、检测报告，在替代服务器上；
 * 再测订单状态和取消的规则。
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Set when JUnit constructs each test instance, which happens before freshStart; tests write
     * orders into this Store without going through the app.
     */
    private final Store store = Screens.server();

    /** 每个测试从未登录开始，之前测试的界面收不到事件。 */
    @Before
    public void freshStart() {
        Screens.freshApp();
    }

    @After
    public void tearDown() {
        // Reset the Alipay paid flag and the WeChat hook that payLater may set, so the next test
        // does not inherit them.
        PayTask.setPaidForTest(false);
        WXAPIFactory.uninstallForTest();
    }

    @Test
    public void orderListsAndDetails() {
        Store.User user = store.createUser("13900990001");
        List<Store.Order> orders = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Fees run from "120" to "1211", so each order has its own amount; the newest, i = 11,
            // gives the ¥1211 in row 0.
            orders.add(booking(user, 1, "12" + i));
        }
        Store.Order newest = orders.get(11);
        Activity center = personalCenter(user.cell);
        Activity list = open(center, R.id.llMaintenanceOfOrder);
        // The first page holds 10 of the 12 orders.
        assertEquals(10, rows(list));
        View row = row(list, 0);
        // The row's texts in layout order; dates come from the order's epoch seconds through
        // date().
        assertEquals("[下单时间：" + date(newest.timeline, "yyyy-MM-dd HH:mm") + ", 未施工, 订单编号：, " + newest.id
                + ", 服务门店：, 天河体育中心店, 预约时间：, " + date(newest.thedate, "yyyy-MM-dd")
                + ", 订单金额：, ¥1211, 立即付款]", Screens.texts(row).toString());
        // Not yet worked on and unpaid, so the status is red.
        assertEquals(color(list, R.color.scarlet), ((TextView) row.findViewById(R.id.tvOrderStatus)).getCurrentTextColor());

        // 上拉加载第 2 页，没有第 3 页；店里施工后下拉刷新回到第 1 页
        loadMore(list);
        assertEquals(12, rows(list));
        loadMore(list);
        assertEquals("没有更多数据了", tip());
        store.markOrderWorkedOn(newest.id);
        refresh(list);
        // Refresh drops back to the first page, 10 rows, and row 0 is the newest order, now worked
        // on.
        assertEquals(10, rows(list));
        assertTrue(Screens.texts(row(list, 0)).contains("已施工"));

        Activity details = openRow(list, 0);
        List<String> texts = Screens.texts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单号：" + newest.id, "已施工",
                date(newest.thedate, "yyyy-MM-dd HH:mm"), "天河体育中心店", "广州市天河区天河路101号", "张三",
                "粤A12345", "更换机油", "壳牌 喜力 HX7 5W-40", "×4", "¥1211", "立即付款")));
        // An order already worked on offers no cancel button.
        assertFalse(texts.contains("取消订单"));
        click(details, R.id.llRelation);
        // The contact row starts an ACTION_VIEW intent with a tel: URI for the service number, not
        // a call.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:" + AppConstant.SERVICE_NUMBER, dial.getDataString());

        // 油卡订单：新办卡的订单打开详情，收货人在详情里
        Store.Order card = cardOrder(user, 1);
        // The oil card list is opened from the same center screen after the maintenance list.
        Activity cards = open(center, R.id.llOilCardOfOrder);
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList(card.id, "中石化加油卡（开卡）", "未付款", "¥980", "立即付款")));
        texts = Screens.texts(openRow(cards, 0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单号：" + card.id, "中石化加油卡", "980",
                "李四", "13900990009", "广州市天河路1号", "立即付款")));
    }

    @Test
    public void payLater() {
        Store.User user = store.createUser("13900990002");
        List<Store.Order> orders = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Fees "300" to "3011", one per order, as in orderListsAndDetails.
            orders.add(booking(user, 1, "30" + i));
        }
        Activity list = open(personalCenter(user.cell), R.id.llMaintenanceOfOrder);
        // Loads page 2 so that rows 10 and 11 exist.
        loadMore(list);

        // 第 2 页的最早一单用支付宝：替身答未支付，订单仍未付
        Store.Order oldest = orders.get(0);
        // Row 11 is the oldest order, because the list is newest first.
        click(list, row(list, 11).findViewById(R.id.tvImmediatePayment));
        clickDialog(list, R.id.tvAlipayPay);
        Screens.run(list, 1000);
        // pay_type 2 records the Alipay choice even though the payment answered not paid.
        assertEquals(2, oldest.pay_type);
        assertEquals(0, oldest.paid);
        // A failed payment leaves both pages loaded.
        assertEquals(12, rows(list));
        assertEquals(View.VISIBLE, row(list, 11).findViewById(R.id.tvImmediatePayment).getVisibility());

        // 详情里用微信付（测试让它付成功），服务器收到支付通知；详情和列表重新读取
        Store.Order second = orders.get(1);
        // Row 10 is orders.get(1), the second oldest.
        Activity details = openRow(list, 10);
        assertTrue(Screens.texts(details).contains("订单号：" + second.id));
        // The WeChat hook is installed only now, so only the second payment uses it.
        WXAPIFactory.installForTest(0);
        click(details, R.id.tvImmediatePayment);
        clickDialog(details, R.id.tvWechatPay);
        final Activity paying = details;
        // Waits until the WeChat entry screen has been started from details.
        Screens.runUntil(details, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(paying).peekNextStartedActivity() != null;
            }
        });
        // pay_type 1 records the WeChat choice.
        assertEquals(1, second.pay_type);
        // The test marks the order paid on the Store itself before the entry screen runs, in place
        // of the payment notice; the call returns true here.
        assertTrue(store.markOrderPaid(second.id));
        assertTrue(Screens.next(details) instanceof WXPayEntryActivity);
        Screens.run(details, 1500);
        // Once the entry screen has run, the details are read again and the pay button text is
        // gone.
        assertFalse(Screens.texts(details).contains("立即付款"));
        // 列表从第 1 页重新读取，不重复（S7）
        assertEquals(10, rows(list));
        loadMore(list);
        assertEquals(12, rows(list));
        assertEquals(View.GONE, row(list, 10).findViewById(R.id.tvImmediatePayment).getVisibility());
    }

    @Test
    public void cancelOrder() {
        Store.User user = store.createUser("13900990003");
        // Type 5 orders appear under the cosmetic order list.
        Store.Order order = booking(user, 5, "88");
        Activity list = open(personalCenter(user.cell), R.id.llCosmeticOfOrder);
        Activity details = openRow(list, 0);
        assertTrue(Screens.texts(details).contains("美容订单详情"));
        click(details, R.id.tvCancellationOfOrder);
        Screens.run(details, 1000);
        assertEquals("取消订单成功", tip());
        // A successful cancel closes the details and sets status 4 on the Store order.
        assertTrue(details.isFinishing());
        assertEquals(4, order.status);
        View row = row(list, 0);
        assertTrue(Screens.texts(row).contains("已取消"));
        // Cancelled rows are gold and offer no payment.
        assertEquals(color(list, R.color.goldDrop), ((TextView) row.findViewById(R.id.tvOrderStatus)).getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.tvImmediatePayment).getVisibility());
    }

    @Test
    public void checkReports() {
        Store.User user = store.createUser("13900990004");
        Store.Order older = booking(user, 1, "100");
        Store.Order newer = booking(user, 1, "100");
        Store.Order other = booking(user, 1, "100");
        // Moving one order to car 4234 splits the reports into two cars.
        other.auto_id = 4234;
        other.auto = "大众 迈腾 2017款 280TSI DSG豪华型";
        // Each order is marked worked on with a different second argument, and the pages below
        // expect a different score for each.
        store.markOrderWorkedOn(older.id, 1);
        store.markOrderWorkedOn(newer.id, 0);
        store.markOrderWorkedOn(other.id, 2);
        Activity center = personalCenter(user.cell);
        click(center, R.id.llExaminingReport);
        Activity reports;
        // → before the reports have come (the server answers once the store is let go): nothing yet
        synchronized (store) {
            reports = Screens.next(center);
            reports.findViewById(R.id.ibRight).performClick();
        }
        Screens.run(reports, 1000);
        JazzyViewPager pager = (JazzyViewPager) reports.findViewById(R.id.viewPager);
        ViewGroup dots = (ViewGroup) reports.findViewById(R.id.viewGroup);

        // 每辆车一组报告，新的在前；箭头换车
        assertEquals("大众 朗逸 2016款 1.6L 自动舒适版", text(reports.findViewById(R.id.tvMotorcycleType)));
        // Two dots for the first car's two reports; the newer one is page 0.
        assertEquals(2, dots.getChildCount());
        assertGrade(pager.findViewFromObject(0), newer, "92", "优秀", R.color.ufoGreen);
        click(reports, R.id.ibRight);
        assertEquals("大众 迈腾 2017款 280TSI DSG豪华型", text(reports.findViewById(R.id.tvMotorcycleType)));
        // Car 4234 has one report; ibLeft goes back to the first car.
        assertEquals(1, dots.getChildCount());
        assertGrade(pager.findViewFromObject(0), other, "24", "较差", R.color.scarlet);
        click(reports, R.id.ibLeft);
        assertEquals(2, dots.getChildCount());

        // 划到下一份报告，打开详情
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
            Screens.run(reports, 20);
        }
        pager.endFakeDrag();
        Screens.run(reports, 500);
        assertEquals(1, pager.getCurrentItem());
        View page = pager.findViewFromObject(1);
        assertGrade(page, older, "64", "良好", R.color.goldDrop);
        // The report item opens the detail screen, whose texts are checked in layout order.
        click(reports, page.findViewById(R.id.llExaminingReportItem));
        Activity detail = Screens.next(reports);
        Screens.run(detail, 1500);
        assertEquals("[检测报告详情, 大众 朗逸 2016款 1.6L 自动舒适版, 汽车状况良好，请注意保养, "
                + "以下有2个项目需要尽快保养, 机油, 油位偏低、颜色发黑，较差, 建议更换机油及机油滤清器, "
                + "空气滤清器, 滤芯脏污，较差, 建议更换空气滤清器, "
                + "以下有4个项目状态保持良好, 蓄电池, 良好, 建议检测充电系统，必要时更换蓄电池, 防冻液, 良好, 建议补充或更换防冻液, "
                + "空调滤清器, 良好, 建议更换空调滤清器, 轮胎, 良好, 建议更换轮胎并做四轮定位, "
                + "以下有4个项目状态保持优秀, 刹车油, 优秀, 暂无建议, 刹车片, 优秀, 暂无建议, 雨刮, 优秀, 暂无建议, 灯光, 优秀, 暂无建议]",
                Screens.texts(detail).toString());
        WaveLoadingView wave = (WaveLoadingView) detail.findViewById(R.id.waveLoadingView);
        // Private fields are read by reflection; score 64 shows as percent 0.64, that is 64 / 100.
        assertEquals(color(detail, R.color.goldDrop), ((Paint) ReflectionHelpers.getField(wave, "wavePaint")).getColor());
        assertEquals("64", ReflectionHelpers.getField(wave, "centerTitle"));
        MagicProgressCircle gauge = (MagicProgressCircle) detail.findViewById(R.id.progress);
        assertEquals(0.64f, (Float) ReflectionHelpers.getField(gauge, "percent"), 0.001f);
    }

    // ---- 规则 ----

    /** 保养/美容：0/1 未施工（红）、2 已施工、3 已完成、4 已取消（金），已付或已取消不再付款；油卡看付款和发货。 */
    @Test
    public void statusTextsAndColours() {
        Store.User user = store.createUser("13900990005");
        // Four cosmetic orders are created oldest to newest; the list is newest first, so row 0 is
        // the paid one and row 3 the cancelled one.
        Store.Order cancelled = booking(user, 5, "10");
        store.cancelOrder(cancelled);
        Store.Order completed = booking(user, 5, "10");
        store.markOrderWorkedOn(completed.id);
        store.markOrderCompleted(completed.id);
        Store.Order worked = booking(user, 5, "10");
        store.markOrderWorkedOn(worked.id);
        Store.Order paid = booking(user, 5, "10");
        store.markOrderPaid(paid.id);
        Activity center = personalCenter(user.cell);
        Activity list = open(center, R.id.llCosmeticOfOrder);
        int red = color(list, R.color.scarlet);
        int plain = color(list, R.color.txtColor);
        // Paid but not worked on: red status, no pay button.
        assertRow(list, 0, "未施工", red, View.GONE);
        assertRow(list, 1, "已施工", plain, View.VISIBLE);
        assertRow(list, 2, "已完成", plain, View.VISIBLE);
        assertRow(list, 3, "已取消", color(list, R.color.goldDrop), View.GONE);

        // Card orders in creation order are done, sent, waiting and a recharge; newest first gives
        // 未付款, 待发货, 已发货, 已完成.
        Store.Order done = cardOrder(user, 1);
        store.markOrderPaid(done.id);
        store.markOrderCompleted(done.id);
        Store.Order sent = cardOrder(user, 1);
        store.markOrderPaid(sent.id);
        store.markOrderSent(sent.id);
        Store.Order waiting = cardOrder(user, 1);
        store.markOrderPaid(waiting.id);
        cardOrder(user, 0);
        Activity cards = open(center, R.id.llOilCardOfOrder);
        assertEquals(Arrays.asList("未付款", "待发货", "已发货", "已完成"), Arrays.asList(text(row(cards, 0), R.id.tvOrderStatus),
                text(row(cards, 1), R.id.tvOrderStatus), text(row(cards, 2), R.id.tvOrderStatus), text(row(cards, 3), R.id.tvOrderStatus)));
        assertEquals("中石化加油卡（充值）", text(row(cards, 0), R.id.tvProductName));
        // 充值订单不打开详情
        click(cards, row(cards, 0).findViewById(R.id.llOrder));
        assertNull(Screens.next(cards));
    }

    /** 取消只给未施工的订单；已付款的由服务器拒绝，详情留着。 */
    @Test
    public void cancelOnlyBeforeWorkAndPayment() {
        Store.User user = store.createUser("13900990006");
        // The paid order is created first and the worked one second, so row 0 is the worked order
        // and row 1 the paid one.
        Store.Order paid = booking(user, 1, "50");
        store.markOrderPaid(paid.id);
        Store.Order worked = booking(user, 1, "50");
        store.markOrderWorkedOn(worked.id);
        Activity list = open(personalCenter(user.cell), R.id.llMaintenanceOfOrder);

        Activity details = openRow(list, 0);
        // The cancel button is hidden for the order already worked on.
        assertEquals(View.GONE, details.findViewById(R.id.tvCancellationOfOrder).getVisibility());
        details = openRow(list, 1);
        click(details, R.id.tvCancellationOfOrder);
        Screens.run(details, 1000);
        // The server refuses to cancel the paid order; details stay open and the status stays 1.
        assertEquals("订单已支付，请联系客服办理退款", tip());
        assertFalse(details.isFinishing());
        assertEquals(1, paid.status);
    }

    // ---- the way there ----

    /** 一张预约订单：门店、两天后的 10:00、一个服务项目和产品，未支付。 */
    private Store.Order booking(Store.User user, int type, String fee) {
        // The fields set below fill the texts that orderListsAndDetails checks: name, shop, date,
        // car, licence and amount.
        Store.Order o = store.newOrder(user, type);
        o.realname = "张三";
        o.cell = user.cell;
        o.shop_id = "201";
        o.shop = "天河体育中心店";
        o.address = "广州市天河区天河路101号";
        // Store.now() is in epoch seconds; adding 2 × 24 × 3600 = 172800 puts the date two days
        // ahead.
        o.thedate = Store.now() + 2 * 24 * 3600;
        o.auto_id = 4230;
        o.auto = "大众 朗逸 2016款 1.6L 自动舒适版";
        o.licence = "粤A12345";
        o.fee = fee;
        // original equals fee, so no discount is shown.
        o.original = fee;
        Store.OrderItem item = new Store.OrderItem();
        item.item_id = 1;
        item.title = "更换机油";
        // The item fee is the same amount as the order, parsed from the string.
        item.fee = Double.parseDouble(fee);
        Store.OrderProduct product = new Store.OrderProduct();
        product.product = "壳牌 喜力 HX7 5W-40";
        product.number = 4;
        item.products.add(product);
        o.items.add(item);
        return o;
    }

    /** 一张油卡订单：新办卡（isNew 1）或充值，未支付。 */
    private Store.Order cardOrder(Store.User user, int isNew) {
        // Type 2 orders appear under the oil card list.
        Store.Order o = store.newOrder(user, 2);
        o.is_new = isNew;
        o.fee = "980";
        o.cnee_name = "李四";
        o.cnee_cell = "13900990009";
        o.cnee_address = "广州市天河路1号";
        // The product name goes into extra; the list row shows it with the new-card or recharge
        // suffix.
        o.extra.addProperty("product_name", "中石化加油卡");
        Store.OrderItem line = new Store.OrderItem();
        line.title = "中石化加油卡";
        line.fee = 980;
        o.items.add(line);
        return o;
    }

    /** 首页 -> 个人中心，先用短信验证码登录。 */
    private Activity personalCenter(final String cell) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(main, 500);
        // The first screen started from main is login; after logIn, main starts the personal
        // center.
        click(main, R.id.ivPersonalCenter);
        Screens.logIn(Screens.next(main), cell);
        Activity center = Screens.next(main);
        Screens.run(center, 500);
        return center;
    }

    // ---- helpers ----

    private static void assertRow(Activity list, int position, String status, int color, int payVisibility) {
        TextView tvStatus = (TextView) row(list, position).findViewById(R.id.tvOrderStatus);
        assertEquals(status, tvStatus.getText().toString());
        assertEquals(color, tvStatus.getCurrentTextColor());
        assertEquals(payVisibility, row(list, position).findViewById(R.id.tvImmediatePayment).getVisibility());
    }

    private static void assertGrade(View page, Store.Order order, String score, String evaluate, int colorId) {
        assertEquals(order.id, text(page, R.id.tvOrderId));
        assertEquals(score, text(page, R.id.tvGrade));
        assertEquals(evaluate, text(page, R.id.tvEvaluate));
        assertEquals(color(page.getContext(), colorId), ((TextView) page.findViewById(R.id.tvGrade)).getCurrentTextColor());
    }

    private static Activity open(Activity from, int button) {
        // Waits 1000 ms so the opened list or screen has its server data.
        click(from, button);
        Activity next = Screens.next(from);
        Screens.run(next, 1000);
        return next;
    }

    /** 上拉到底：列表停在最后一行时加载下一页。 */
    private static void loadMore(Activity list) {
        // Scrolling to the top first gives the smooth scroll a distance to travel to the last row.
        recycler(list).scrollToPosition(0);
        Screens.run(list, 100);
        recycler(list).smoothScrollToPosition(rows(list) - 1);
        Screens.run(list, 1500);
    }

    /** 下拉刷新（SwipeRefreshLayout 通知它的监听者）。 */
    private static void refresh(Activity list) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.findViewById(R.id.refreshLayout);
        // The listener is read from SwipeRefreshLayout's private field and called directly,
        // without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
        Screens.run(list, 1000);
    }

    private static Activity openRow(Activity list, int position) {
        // llOrder is the part of the row that opens details.
        click(list, row(list, position).findViewById(R.id.llOrder));
        Activity next = Screens.next(list);
        Screens.run(next, 1000);
        return next;
    }

    private static void click(Activity activity, int id) {
        click(activity, activity.findViewById(id));
    }

    private static void click(Activity activity, View view) {
        view.performClick();
        // Waits 200 ms on the given activity after the click.
        Screens.run(activity, 200);
    }

    private static RecyclerView recycler(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity activity) {
        // Counts all adapter items, including rows that are not laid out.
        return recycler(activity).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = recycler(activity);
        // Scrolls and waits 100 ms so the row is laid out before findViewByPosition reads it.
        list.scrollToPosition(position);
        Screens.run(activity, 100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int color(Context context, int id) {
        // Resolves the colour resource to the ARGB int that getCurrentTextColor returns.
        return context.getResources().getColor(id);
    }

    private static String date(long seconds, String pattern) {
        // Seconds are turned into milliseconds; formatting uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** 付款方式对话框里的一项。 */
    private static void clickDialog(Activity activity, int id) {
        // The latest dialog is the payment method dialog just opened by the pay button.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Screens.run(activity, 200);
    }

    private static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads tvToast from the toast's custom view; null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
