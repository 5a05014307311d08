/*
 * Drives the fuel-card screens end to end under Robolectric against the store behind the app's
 * requests, then checks both what the screens show and what the store holds afterwards. Each test
 * gets a card kind's home screen from home(), which builds MainActivity and walks through the
 * fuel-card entry and one kind button. The helpers then click, type and follow each started screen
 * through Screens.next, so a test must fetch the new screen right after the click that starts it.
 * Orders, cards and invoices are seeded into and read back from the same store field, and the
 * payment SDK test switches are reset after every test.
 */
package com.norvinix.carmaster.oil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.oil.MyOilCardActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardBindingActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardOrderConfirmationActivity;
import com.norvinix.carmaster.ui.activity.oil.OilCardRechargeActivity;
import com.norvinix.carmaster.ui.activity.order.PayResultActivity;
import com.norvinix.carmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fuel-card jobs from the home screen on the replacement server: buy a new card, recharge a
 * card, bind and manage cards, find a nearby station and navigate to it.
 */
@RunWith(RobolectricTestRunner.class)
public class OilCardJobsTest {

    /**
     * The same store the app's requests reach, so tests can seed users, cards and invoices before
     * a flow and read orders and cards back after it.
     */
    private final Store store = Screens.server();

    /** Each test is a fresh start: logged out, and the screens of earlier tests hear no events. */
    @Before
    public void freshStart() {
        Screens.freshApp();
    }

    @After
    public void tearDown() {
        // Resets the payment SDK test switches, so a payment outcome set in one test, such as the
        // WeChat hook rechargeCard installs, does not carry into the next.
        PayTask.setPaidForTest(false);
        WXAPIFactory.uninstallForTest();
    }

    @Test
    public void buyNewCard() {
        // Buying needs a login, so tvBuyItNow leads to the login screen first, and login() then
        // returns the screen the purchase goes on to: the order confirmation.
        Activity details = open(home(R.id.llCNPC), R.id.llDredgeOilCard);
        // One tap on ivAdd gives the quantity of 2 that the order records below, with a shown
        // total of ¥980.0.
        click(details, R.id.ivAdd);
        click(details, R.id.tvBuyItNow);
        Activity confirm = login(details, "13900110001");
        assertTrue(confirm instanceof OilCardOrderConfirmationActivity);
        assertTrue(Screens.texts(confirm).contains("¥980.0"));
        // The invoice title is written straight into the store after login and before the invoice
        // list is opened, so that list can offer it.
        addInvoice("13900110001", "广州某某贸易有限公司");
        Activity invoices = open(confirm, R.id.llDebitNote);
        // Row index 1 of the invoice list is picked, and the confirmation screen is then run so
        // that the chosen title appears on it.
        clickRow(invoices, 1, R.id.llInvoiceInfo);
        Screens.run(confirm, 300);
        assertTrue(Screens.texts(confirm).contains("广州某某贸易有限公司"));
        type(confirm, R.id.edName, "张三");
        type(confirm, R.id.edCell, "13900110001");
        type(confirm, R.id.edAddress, "广州市天河路1号");
        click(confirm, R.id.tvAlipayPay);
        // Paying with Alipay ends on the pay result screen, which until() polls for.
        Activity result = until(confirm, PayResultActivity.class);

        // The first listed order of type 2 for the user found by cell: a new-card order for 2
        // cards at fee "980", still unpaid, with an invoice, whose id the failure screen shows.
        Store.Order order = store.ordersOf(store.userByCell("13900110001").id, 2).get(0);
        assertEquals(1, order.is_new);
        assertEquals(2, order.quantity);
        assertEquals("980", order.fee);
        assertEquals(0, order.paid);
        assertEquals("2", order.invoice.bussiness_type);
        assertTrue(Screens.texts(result).toString(), Screens.texts(result).contains("支付失败"));
        assertTrue(Screens.texts(result).contains(String.valueOf(order.id)));
    }

    @Test
    public void rechargeCard() {
        // Seeds a card that is already through review, so that the recharge screen lists it rather
        // than tipping and closing as in cardNumberAndReviewRules.
        Store.OilCard card = approvedCard(store.createUser("13900110002"), "1000222233334444");
        Activity home = home(R.id.llCNPC);
        click(home, R.id.llRechargeOilCard);
        Activity recharge = login(home, "13900110002");
        // Lets the recharge screen load the user's cards before its texts are read.
        Screens.run(recharge, 1000);
        assertTrue(recharge instanceof OilCardRechargeActivity);
        assertTrue(Screens.texts(recharge).contains("1000222233334444"));
        // After one ivAdd tap the order's fee is "960" and the paid card's amount 1000. That is 96
        // paid per 100 of face value, the same rate as the ¥96.00 for a face value of 100 in
        // cardNumberAndReviewRules.
        click(recharge, R.id.ivAdd);
        click(recharge, R.id.tvRecharge);
        // The WeChat hook is installed before the dialog's WeChat button is tapped. The app first
        // starts WXPayEntryActivity from the recharge screen and then the result screen, and both
        // are awaited in that order.
        WXAPIFactory.installForTest(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWechatPay).performClick();
        until(recharge, WXPayEntryActivity.class);
        Activity result = until(recharge, PayResultActivity.class);

        Store.Order order = store.ordersOf(card.user_id, 2).get(0);
        assertEquals(0, order.is_new);
        assertEquals("1000222233334444", order.card_code);
        assertEquals("960", order.fee);
        assertTrue(Screens.texts(result).contains("支付成功"));
        // The order is marked paid through the store, which returns true here. The card's amount
        // is checked only after that.
        assertTrue(store.markOrderPaid(String.valueOf(order.id)));
        assertEquals(1000, card.amount, 0);
    }

    @Test
    public void nearbyStationOpensMapApp() {
        Activity stations = open(home(R.id.llCNPC), R.id.llAroundGasStation);
        // Lets the station list load. In the screen's flat text list, index 2 is the nearest
        // station's name and index 4 its distance.
        Screens.run(stations, 1000);
        // located in Guangzhou by the location stand-in: nearest first, with the distance
        List<String> texts = Screens.texts(stations);
        assertEquals("中国石油环市东加油站", texts.get(2));
        assertEquals("2.9km", texts.get(4));
        // An id of 0 clicks the whole row, which opens the details of the nearest station.
        Activity details = openRow(stations, 0, 0);
        assertTrue(Screens.texts(details).contains("广州市越秀区环市东路200号"));

        MapView map = (MapView) details.findViewById(R.id.mapView);
        // No installed activity takes a geo: view intent yet, so tapping the marker only shows a
        // tip and starts nothing.
        map.getMap().simulateMarkerClick(0);
        assertEquals("找不到可以打开的地图应用", lastTip());

        // Once an activity for geo: links is registered, the navigation click resolves and is
        // started as ACTION_VIEW with the station's coordinates in the data.
        installMapApp(details);
        click(details, R.id.llMapNavigation);
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("geo:23.14,113.29?q="));
    }

    @Test
    public void bindAndManageCards() {
        Activity home = home(R.id.llCNPC);
        click(home, R.id.llMineOilCard);
        Activity binding = login(home, "13900110003");
        assertTrue(binding instanceof OilCardBindingActivity);
        // Binding from the screen that login opened; on success the app goes on to the card list
        // screen with the 成功提交绑定信息 tip.
        bind(binding, "1000111122223333");
        Activity mine = until(binding, MyOilCardActivity.class);
        assertEquals("成功提交绑定信息", lastTip());
        // The texts come in screen order: the title, each card's number and state, and the bind
        // bar last.
        assertEquals("[我的油卡, 1000111122223333, 审核中, 绑定加油卡]", Screens.texts(mine).toString());

        // + on 我的油卡: the same list is refreshed, no second list screen
        binding = open(mine, R.id.ivOilCardBinding);
        bind(binding, "2000111122223333");
        Screens.run(mine, 1000);
        // The binding screen started nothing new: it went back to the existing list, which the run
        // above refreshed.
        assertNull(Screens.next(binding));
        assertTrue(Screens.texts(mine).contains("2000111122223333"));

        // The review approves the first card and rejects the second, as the list asserted below
        // shows. The list is opened again from home so that it reloads.
        store.reviewOilCards();
        mine = open(home, R.id.llMineOilCard);
        Screens.run(mine, 1000);
        assertEquals("[我的油卡, 1000111122223333, 解除绑定, 油卡充值, 2000111122223333, 审核未通过, 编辑, 绑定加油卡]",
                Screens.texts(mine).toString());

        // 编辑 the rejected card: it is replaced by the new number, under review
        binding = openRow(mine, 1, R.id.tvOilCardCompile);
        // The edit screen comes prefilled with the rejected number, which bind() then replaces.
        assertEquals("2000111122223333", ((EditText) binding.findViewById(R.id.etOilCardId)).getText().toString());
        bind(binding, "2000999988887777");
        Screens.run(mine, 1000);
        assertEquals("[我的油卡, 1000111122223333, 解除绑定, 油卡充值, 2000999988887777, 审核中, 绑定加油卡]",
                Screens.texts(mine).toString());

        // delete it once rejected, and unbind the approved one
        store.reviewOilCards();
        mine = open(home, R.id.llMineOilCard);
        Screens.run(mine, 1000);
        // Row 1 is the rejected card, deleted with its icon. Row 0, the approved card, is then
        // unbound, after which the list is empty and the store holds no card for this user.
        clickRow(mine, 1, R.id.ivOilCardDelete);
        Screens.run(mine, 1000);
        clickRow(mine, 0, R.id.tvRelieveBinding);
        Screens.run(mine, 1000);
        assertEquals("解绑成功", lastTip());
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).contains("找不到相关列表"));
        assertEquals(0, store.oilCardsOf(store.userByCell("13900110003").id).size());

        // with no card left, the empty list shows and the 绑定加油卡 bar still takes a real tap
        assertTrue(Screens.texts(mine).contains("绑定加油卡"));
        // This goes through Screens.tap rather than the performClick that the other helpers use.
        Screens.tap(mine.findViewById(R.id.ivOilCardBinding));
        Screens.run(mine, 300);
        assertTrue(Screens.next(mine) instanceof OilCardBindingActivity);
    }

    /**
     * The card number: empty or not 16 digits is refused with its tip, an edit must change it. The
     * review: a Sinopec card (card_desc_id 4) passes with 16 digits starting 100011. Recharge needs an
     * approved card: without one the screen tips and closes.
     */
    @Test
    public void cardNumberAndReviewRules() {
        Activity home = home(R.id.llSNP);
        click(home, R.id.llMineOilCard);
        Activity binding = login(home, "13900110004");
        // An empty number gets the first tip and a 17-digit number the second. The 16-digit number
        // is accepted and leads on to the list screen.
        bind(binding, "");
        assertEquals("请输入需要绑定的加油卡号", lastTip());
        bind(binding, "10001100000000011");
        assertEquals("请输入正确的加油卡号", lastTip());
        bind(binding, "1000110000000001");
        Activity mine = until(binding, MyOilCardActivity.class);
        // The second card starts 100022, so the review below rejects it, while 1000110000000001
        // passes.
        bind(open(mine, R.id.ivOilCardBinding), "1000220000000002");

        // Both cards are still under review, so there is no approved card, and the recharge screen
        // tips and finishes itself.
        click(home, R.id.llRechargeOilCard);
        Activity recharge = Screens.next(home);
        Screens.run(recharge, 1000);
        assertEquals("您还没绑定油卡，请绑定后再进行操作！", lastTip());
        assertTrue(recharge.isFinishing());

        store.reviewOilCards();
        mine = open(home, R.id.llMineOilCard);
        Screens.run(mine, 1000);
        assertEquals("[我的油卡, 1000110000000001, 解除绑定, 油卡充值, 1000220000000002, 审核未通过, 编辑, 绑定加油卡]",
                Screens.texts(mine).toString());
        // Submitting the edit with the rejected number unchanged is refused.
        binding = openRow(mine, 1, R.id.tvOilCardCompile);
        bind(binding, "1000220000000002");
        assertEquals("输入16位油卡卡号与前一次相同", lastTip());

        // The approved card's recharge button opens a recharge screen for that card, with a face
        // value of 100 at ¥96.00.
        recharge = openRow(mine, 0, R.id.tvOilCardRecharge);
        Screens.run(recharge, 1000);
        assertTrue(Screens.texts(recharge).containsAll(Arrays.asList("(面值100元)", "¥96.00", "1000110000000001")));
    }

    // ---- helpers ----

    /** Home -> 加油卡 -> the card kind's button: the card type's home screen. */
    private Activity home(int kindButton) {
        // Builds MainActivity through its full setup; the run lets the home screen settle before
        // rlGasFillingCard is clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(main, 500);
        return open(open(main, R.id.rlGasFillingCard), kindButton);
    }

    /**
     * The click is expected to start a screen; that screen is read from the clicked one and run
     * before it is returned.
     */
    private static Activity open(Activity from, int button) {
        click(from, button);
        Activity next = Screens.next(from);
        Screens.run(next, 500);
        return next;
    }

    /** A card of the user's, bound and approved (card_desc_id 2). */
    private Store.OilCard approvedCard(Store.User user, String number) {
        // The card is added to the store's list with a fresh id and reaches its approved state
        // only through reviewOilCard afterwards.
        Store.OilCard card = new Store.OilCard();
        card.id = store.nextId("oilcard");
        card.user_id = user.id;
        card.card_desc_id = 2;
        card.oil_card_id = number;
        store.oilCards.add(card);
        store.reviewOilCard(card);
        return card;
    }

    /** A map app that opens geo: links. */
    private static void installMapApp(Activity activity) {
        // The component is registered first, because the geo: filter is attached to that
        // registered activity in the package manager.
        ComponentName maps = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.MapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    /** A saved invoice title of the user (as the invoice centre would have added). */
    private void addInvoice(String cell, String title) {
        // userByCell must find the user, so the cell has to be logged in or created before this
        // runs.
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = store.nextId("invoice");
        invoice.user_id = store.userByCell(cell).id;
        invoice.type = 1;
        invoice.title = title;
        invoice.cnee_name = "张三";
        invoice.cnee_cell = cell;
        invoice.cnee_address = "广州市天河路1号";
        store.invoices.add(invoice);
    }

    private static void bind(Activity binding, String number) {
        // Only sets the text and submits; the longer run covers the server round trip and any tip.
        type(binding, R.id.etOilCardId, number);
        click(binding, R.id.tvOilCardBinding);
        Screens.run(binding, 1000);
    }

    private static void clickRow(Activity activity, int row, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here, so the row must be on screen. An id of 0 clicks the row itself.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        Screens.run(activity, 200);
    }

    private static Activity openRow(Activity activity, int row, int id) {
        // Clicks the row, then reads and runs the screen started from that list screen.
        clickRow(activity, row, id);
        Activity next = Screens.next(activity);
        Screens.run(next, 500);
        return next;
    }

    private static void click(Activity activity, int id) {
        // Each click is followed by a short run so that posted work and responses land before the
        // next step.
        activity.findViewById(id).performClick();
        Screens.run(activity, 200);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen the given screen opened; returns the screen opened after it. */
    private Activity login(Activity from, String cell) {
        // The login screen is the last one started from the given screen. After Screens.logIn,
        // that same screen is asked again for the screen it starts next, which is where the login
        // was leading.
        Activity login = Screens.next(from);
        Screens.run(login, 300);
        Screens.logIn(login, cell);
        return Screens.next(from);
    }

    /** Runs until the screen starts an activity of the given class and returns it. */
    private static Activity until(final Activity from, Class<?> cls) {
        // A one-element array lets the anonymous Callable hand the found screen out to this
        // method.
        final Activity[] next = new Activity[1];
        Screens.runUntil(from, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Screens.next(from);
                return next[0] != null;
            }
        });
        // The failure message shows the screen that was found, or null when none was started
        // within 5000.
        assertTrue(String.valueOf(next[0]), cls.isInstance(next[0]));
        Screens.run(next[0], 300);
        return next[0];
    }

    private static String lastTip() {
        // Reads the text in tvToast of the latest toast's custom view. Returns null when no toast
        // was shown or it has no view.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : ((TextView) view.findViewById(R.id.tvToast)).getText().toString();
    }
}
