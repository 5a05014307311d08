/*
 * Robolectric tests that drive the older fuel-card screens end to end against an in-process store:
 * each test logs a returning user in through the splash screen, switches to the card tab, clicks
 * through the real activities, and then checks both what is shown and the records the store holds
 * afterwards. The OldFlow rule starts activities and hands over the next one each screen launches.
 * The helpers at the bottom wrap clicking, text reading and the pay sheet. Tests that change the
 * store's lists hold its lock while doing so.
 */
package com.norvinix.carmaster.old.cards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.card.AddOilCardActivity;
import com.norvinix.carmaster.activity.card.AroundOilStationDetailActivity;
import com.norvinix.carmaster.activity.card.OilCardActivity;
import com.norvinix.carmaster.activity.card.OilCardOrderConfirmActivity;
import com.norvinix.carmaster.activity.card.PurchaseOilCardActivity;
import com.norvinix.carmaster.activity.splash.SplashActivity;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.cmcore.model.OilStation;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Older fuel-card screens, logged in as a returning user and reached from the 加油卡
 * tab: buy a card, recharge, bind and list, nearby stations; then the card number, quantity and
 * distance rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCardsTest {

    /**
     * Supplies flow.start and flow.next, which every test and helper uses to move from one
     * launched screen to the one it opened.
     */
    @Rule
    public final OldFlow flow = new OldFlow();

    /**
     * One Store instance for the whole class; users, invoices, cards and orders are created in it
     * and read back from it.
     */
    private final Store store = Screens.server();

    /**
     * Removes the WeChat install state after each test, so a test that never installs WeChat, like
     * the not-installed path in rechargePicksAUsableCard, sees it absent.
     */
    @After
    public void noWechat() {
        WXAPIFactory.uninstallForTest();
    }

    @Test
    public void buyCardOffersTheUnfinishedOrderFirst() throws Exception {
        Store.User user = store.createUser("13700170101");
        // The invoice is stored before login so the confirm screen can find it when the invoice
        // choice is tapped.
        synchronized (store) {
            Store.Invoice saved = new Store.Invoice();
            saved.id = store.nextId("invoice");
            saved.user_id = user.id;
            saved.type = 1;
            saved.title = "广州某某贸易有限公司";
            saved.cnee_name = "张三";
            saved.cnee_cell = "13700170101";
            saved.cnee_address = "广州市天河路1号";
            store.invoices.add(saved);
        }
        Activity main = cardTab(user);

        Activity types = open(main, R.id.ll_dredge_oil_card);
        assertTrue(Screens.texts(types).containsAll(Arrays.asList("中石油500元面值油卡", "中石化广东加油卡")));
        ListView list = (ListView) types.findViewById(R.id.lv_oil_card);
        // The first card type is chosen; its unit price is 490, so after one tap on add the
        // quantity is 2 and the confirm screen shows 2 × 490 = 980.00.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity buy = flow.next(types);
        click(buy, R.id.tv_number_select_add);
        click(buy, R.id.tv_submit);
        Activity confirm = flow.next(buy);
        assertTrue(confirm instanceof OilCardOrderConfirmActivity);
        Screens.run(confirm, 1000);
        assertTrue(Screens.texts(confirm).containsAll(Arrays.asList("x2", "¥980.00")));

        // receiver (the phone comes from the session), and the saved invoice with its receiver
        ((EditText) confirm.findViewById(R.id.et_name)).setText("张三");
        ((EditText) confirm.findViewById(R.id.et_address)).setText("广州市天河路1号");
        click(confirm, R.id.iv_invoice_choice);
        assertEquals("广州某某贸易有限公司", text(confirm, R.id.et_invoice_name));
        click(confirm, R.id.tv_submit);
        Screens.run(confirm, 1000);
        // The order of kind 2 created by the submit; is_new 1 marks it as a card purchase, unlike
        // the recharge order checked in rechargePicksAUsableCard.
        Store.Order order = store.ordersOf(user.id, 2).get(0);
        assertEquals(1, order.is_new);
        assertEquals(2, order.quantity);
        assertEquals("980", order.fee);
        assertEquals("13700170101", order.cnee_cell);
        assertEquals("广州某某贸易有限公司", order.invoice.title);
        List<String> sheet = paySheet();
        assertTrue(sheet.toString(), sheet.containsAll(Arrays.asList("￥980.00", "微信支付")));
        // The pay sheet must carry the order id just stored, which ties the sheet to that order.
        assertTrue(sheet.toString().contains(order.id));
        // WeChat is asked for the order total; the user cancels there
        WXAPIFactory.installForTest(-2);
        WXAPIFactory.signInForTest("code170101");
        // With the install result set to -2 the app shows its cancel toast and the order stays
        // unpaid, yet the prepay request has already been stored with the full fee.
        payWithWechat(confirm);
        assertEquals("980", order.extra.getAsJsonObject("wx_prepay").get("total_fee").getAsString());
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.paid);

        // back on the card page: the unfinished order is offered first; confirming drops it
        Activity again = flow.start(PurchaseOilCardActivity.class, buy.getIntent());
        click(again, R.id.tv_submit);
        Screens.run(again, 1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有订单未完成，是否提交？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(again, 1000);
        // Confirming the dialog moves the old order to status 4 before the flow goes on to a new
        // confirm screen.
        assertEquals(4, order.status);
        assertTrue(flow.next(again) instanceof OilCardOrderConfirmActivity);
    }

    @Test
    public void rechargePicksAUsableCard() throws Exception {
        Store.User user = store.createUser("13700170102");
        // Two approved cards (status "2") and one under review (status "1"); only approved ones
        // may be recharged.
        card(user, "1000170100000001", true);
        card(user, "1000170100000002", false);
        card(user, "1000170100000003", true);
        Activity main = cardTab(user);
        // The home line shows the first approved card, in insertion order.
        assertTrue(Screens.texts(main).contains("我的油卡卡号：1000170100000001"));

        Activity charge = open(main, R.id.ll_charge_card);
        assertEquals("1000170100000001", text(charge, R.id.tv_card_num));
        click(charge, R.id.ll_choose_card);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup lists its title and then the approved cards only; the card under review is
        // left out.
        assertEquals("[选择油卡, 1000170100000001, 1000170100000003]", Screens.texts(popup).toString());
        ListView numbers = (ListView) popup.findViewById(R.id.lv_card_num);
        // Position 1 in the number list is the second approved card, so the chosen card becomes
        // …0003.
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        assertEquals("1000170100000003", text(charge, R.id.tv_card_num));
        ListView kinds = (ListView) charge.findViewById(R.id.lv_charge_type);
        // each kind shows what a unit is charged
        assertTrue(Screens.texts(kinds).containsAll(Arrays.asList("￥480", "￥96")));
        // The first kind costs 480 a unit; one tap on add makes the quantity 2, hence the fee 2 ×
        // 480 = 960.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        click(charge, R.id.tv_number_select_add);
        click(charge, R.id.tv_charge);
        Screens.run(charge, 1000);

        Store.Order order = store.ordersOf(user.id, 2).get(0);
        assertEquals("1000170100000003", order.card_code);
        assertEquals(2, order.quantity);
        assertEquals("960", order.fee);
        List<String> sheet = paySheet();
        assertTrue(sheet.toString(), sheet.contains("￥960.00") && sheet.toString().contains(order.id));
        // No install call has been made yet in this test, so paying stops at the install prompt
        // and the order stays unpaid.
        payNotInstalled(charge);
        assertEquals(0, order.paid);

        // with WeChat and a sign-in the test grants, the same order is paid
        WXAPIFactory.installForTest(0);
        WXAPIFactory.signInForTest("code170102");
        // Tapping recharge again reuses the unpaid order: the count of kind-2 orders stays 1 after
        // payment.
        click(charge, R.id.tv_charge);
        payWithWechat(charge);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(charge.getIntent().hasExtra("paySuccess"));
        assertEquals(1, store.ordersOf(user.id, 2).size());
    }

    @Test
    public void boundCardIsListedHereAndOnTheCurrentList() throws Exception {
        Store.User user = store.createUser("13700170103");
        Activity main = cardTab(user);

        Activity bind = open(main, R.id.ll_bind_card);
        EditText number = (EditText) bind.findViewById(R.id.et_number);
        number.setText("1000170300000001");
        // The input groups the 16 digits in fours as they are typed.
        assertEquals("1000 1703 0000 0001", number.getText().toString());
        click(bind, R.id.tv_binding);
        Screens.run(bind, 1000);
        assertEquals("绑定申请成功", ShadowToast.getTextOfLatestToast());
        // A successful bind request closes the bind screen.
        assertTrue(bind.isFinishing());

        Activity home = flow.start(OilCardActivity.class);
        Screens.run(home, 1000);
        assertTrue(Screens.texts(home).contains("我的油卡卡号：1000170300000001"));
        Activity cards = open(home, R.id.tv_oil_card_number);
        assertTrue(cards instanceof AddOilCardActivity);
        // A new binding is shown as under review (审核中) until it is approved.
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList("1000170300000001", "审核中")));

        // A fresh token is saved before the jump, so the current-card list can load the user's
        // cards.
        AppSetting.getInstance().save("token", store.issueToken(user));
        ActivitySkipHelper.toMyOilCardActivity(cards, "0");
        Activity current = flow.next(cards);
        Screens.run(current, 1000);
        assertTrue(Screens.texts(current).containsAll(Arrays.asList("我的油卡", "1000170300000001", "审核中")));
    }

    @Test
    public void nearbyStationsByDistanceThenTheMap() throws Exception {
        Activity main = cardTab(store.createUser("13700170104"));
        Activity stations = open(main, R.id.ll_station_around);
        Screens.run(stations, 1000);
        // Stations are sorted by distance from the located position, nearest first, with distances
        // of 1 km or more shown in km to one decimal.
        assertEquals(Arrays.asList("附近油站", "中国石油环市东加油站", "2.9km", "广州市越秀区环市东路200号", "可以激活",
                "中国石油江南大道加油站", "3.6km"), Screens.texts(stations).subList(0, 7));
        PullToRefreshListView pull = (PullToRefreshListView) stations.findViewById(R.id.ptr_list_view);
        pull.pullDownToRefresh();
        Screens.run(stations, 1000);
        ListView list = pull.getRefreshableView();
        // After a pull-down reload the list holds the five seeded stations; header and footer rows
        // are subtracted from the count.
        assertEquals(5, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Position 2 opens the second station, because the pull-to-refresh header occupies
        // position 0.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity detail = flow.next(stations);
        assertTrue(detail instanceof AroundOilStationDetailActivity);
        Screens.run(detail, 300);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("中国石油江南大道加油站", "广州市海珠区江南大道中120号")));
        MapView map = (MapView) ((ViewGroup) detail.findViewById(R.id.ll_map_container)).getChildAt(0);
        // The map is centred on the chosen station's coordinates.
        assertEquals(23.098, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(113.273, map.getMap().getMapStatus().target.longitude, 1e-6);
        map.getMap().simulateMarkerClick(0);
        // Tapping the station's marker shows its name and address on two lines.
        assertEquals("中国石油江南大道加油站\n广州市海珠区江南大道中120号", ShadowToast.getTextOfLatestToast());
    }

    /** 16 digits grouped by four; a card already bound is refused here, a card of another user there. */
    @Test
    public void cardNumberRules() throws Exception {
        // One card for this user and one for another user, so both refusal paths can be reached.
        Store.User user = store.createUser("13700170105");
        card(user, "1000170500000001", true);
        card(store.createUser("13700170106"), "1000170600000001", true);
        Activity bind = open(cardTab(user), R.id.ll_bind_card);
        EditText number = (EditText) bind.findViewById(R.id.et_number);

        // Fifteen digits are refused locally, before any request is sent.
        number.setText("100017050000000");
        click(bind, R.id.tv_binding);
        assertEquals("油卡号位数不正确", ShadowToast.getTextOfLatestToast());
        // Seventeen digits are cut to the first sixteen, which equal the user's own card, so it is
        // refused as already bound.
        number.setText("10001705000000019");
        assertEquals("1000 1705 0000 0001", number.getText().toString());
        click(bind, R.id.tv_binding);
        assertEquals("卡号已存在", ShadowToast.getTextOfLatestToast());
        // A valid number owned by another user passes local checks and is refused by the store;
        // the user keeps only one card.
        number.setText("1000170600000001");
        click(bind, R.id.tv_binding);
        Screens.run(bind, 1000);
        assertEquals("绑定申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.oilCardsOf(user.id).size());
    }

    /** One card at least; each costs the card's balance and 10 more. */
    @Test
    public void quantityRules() throws Exception {
        Activity types = open(cardTab(store.createUser("13700170107")), R.id.ll_dredge_oil_card);
        ListView list = (ListView) types.findViewById(R.id.lv_oil_card);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity buy = flow.next(types);
        // Subtracting at quantity 1 leaves it at 1, so the price stays 490.00.
        click(buy, R.id.tv_number_select_sub);
        assertEquals("1", text(buy, R.id.tv_number_select));
        assertEquals("¥ 490.00", text(buy, R.id.tv_order_price));
        click(buy, R.id.tv_number_select_add);
        click(buy, R.id.tv_number_select_add);
        // Two adds give quantity 3, priced 3 × 490 = 1470.00; one subtract then gives 2 and
        // 980.00.
        assertEquals("¥ 1470.00", text(buy, R.id.tv_order_price));
        click(buy, R.id.tv_number_select_sub);
        assertEquals("2", text(buy, R.id.tv_number_select));
        assertEquals("¥ 980.00", text(buy, R.id.tv_order_price));
    }

    /** Nearest first from the located position, metres under 1 km; ten a page, pulled up for more. */
    @Test
    public void distanceRules() throws Exception {
        // The seed array is changed in place; its size is noted so the finally block can trim it
        // back.
        JsonArray seed = store.seed().root().getAsJsonArray("oil_stations");
        int seedSize = seed.size();
        // These properties set the located position; they are cleared in finally so later tests
        // get the default.
        System.setProperty("baidu.location.lat", "22.5300");
        System.setProperty("baidu.location.lng", "113.9500");
        try {
            synchronized (store) {
                // Eight far-away stations, each a bit further north, so they sort after the seeded
                // ones with 测试油站8 last.
                for (int i = 1; i <= 8; i++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", 9170 + i);
                    s.addProperty("name", "测试油站" + i);
                    s.addProperty("address", "北京市测试路" + i + "号");
                    s.addProperty("lat", 39.9 + i / 100.0);
                    s.addProperty("lng", 116.4);
                    seed.add(s);
                }
            }
            Activity stations = open(cardTab(store.createUser("13700170108")), R.id.ll_station_around);
            Screens.run(stations, 1000);
            List<String> texts = Screens.texts(stations);
            // A station about 222 m away is shown in metres, under the 1 km rule.
            assertEquals(Arrays.asList("中国石油科苑加油站", "222m"), texts.subList(1, 3));
            assertEquals(Arrays.asList("中国石油深南大道加油站", "6.2km"), texts.subList(5, 7));
            PullToRefreshListView pull = (PullToRefreshListView) stations.findViewById(R.id.ptr_list_view);
            ListView list = pull.getRefreshableView();
            // The first page holds ten stations; the 2 subtracted are the adapter's extra rows.
            assertEquals(10, list.getAdapter().getCount() - 2);
            pull.pullUpToRefresh();
            Screens.run(stations, 1000);
            // Pulling up adds the remaining three, giving 5 seeded + 8 added = 13; the last item,
            // at adapter index 13, is the furthest station.
            assertEquals(13, list.getAdapter().getCount() - 2);
            assertEquals("测试油站8", ((OilStation) list.getAdapter().getItem(13)).getName());
            pull.pullUpToRefresh();
            Screens.run(stations, 300);
            // A further pull finds nothing left and shows the no-more-data toast.
            assertEquals("没更多数据了", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
            synchronized (store) {
                // Removes only the entries added above, from the end, restoring the seed's earlier
                // size.
                while (seed.size() > seedSize) {
                    seed.remove(seed.size() - 1);
                }
            }
        }
    }

    // ---- helpers ----

    /** A returning user (stored credentials) starts the app: silent login, then the 加油卡 tab. */
    private Activity cardTab(Store.User user) throws Exception {
        // The store password must match the one encrypted into preferences below for the silent
        // login to succeed.
        store.setPassword(user, "pass1701");
        Context app = RuntimeEnvironment.getApplication();
        // Marking the app as not first run makes the splash screen go to login rather than a
        // first-run path.
        app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        PrefsStore.getInstance(app).put("cell", user.cell);
        PrefsStore.getInstance(app).put("password", CryptoUtil.encrypt("login_password", "pass1701"));
        // The splash is waited on for up to 5 seconds until it finishes, which happens once the
        // stored login is done.
        final Activity splash = flow.start(SplashActivity.class);
        Screens.runUntil(splash, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        Activity main = flow.next(splash);
        // Tab index 1 is the fuel-card tab; the run afterwards lets it load the user's cards.
        MainActivity.tabHost.setCurrentTab(1);
        Screens.run(main, 1000);
        return main;
    }

    /** A card bound by the user, approved by the review or still under review. */
    private void card(Store.User user, String number, boolean approved) {
        // Adds the card directly to the store, bypassing the bind screen and its review.
        synchronized (store) {
            Store.OilCard card = new Store.OilCard();
            card.id = store.nextId("oilcard");
            card.user_id = user.id;
            card.card_desc_id = 2;
            card.oil_card_id = number;
            // "2" counts as approved and "1" as under review; only approved cards appear on the
            // recharge picker.
            card.status = approved ? "2" : "1";
            card.timeline = Store.now();
            store.oilCards.add(card);
        }
    }

    /**
     * Clicks the given view, takes the screen that click launched and gives it time to load before
     * returning it.
     */
    private Activity open(Activity from, int id) {
        click(from, id);
        Activity next = flow.next(from);
        Screens.run(next, 1000);
        return next;
    }

    /**
     * Gives the clicked screen a short run so the click's results, such as toasts and popups,
     * exist before the caller checks them.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.run(activity, 100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the texts of the latest popup window, which is the pay sheet right after an order is
     * submitted.
     */
    private static List<String> paySheet() {
        return Screens.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** 微信支付 on the pay sheet with WeChat installed: sign-in, token, unified order, then WeChat's answer. */
    private static void payWithWechat(Activity paying) {
        // The WeChat entry is tapped on the latest popup, so the pay sheet must still be the
        // newest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pay_wechat).performClick();
        Screens.next(paying);
        Screens.run(paying, 1500);
        Screens.next(paying);
        Screens.run(paying, 300);
    }

    /** 微信支付 on the pay sheet: the WeChat stand-in is not installed, nothing is paid. */
    private static void payNotInstalled(Activity paying) {
        // Only a short run is needed here, since the install check fails before any request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pay_wechat).performClick();
        Screens.run(paying, 300);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }
}
