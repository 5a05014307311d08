/*
 * Runs the older maintenance booking through OldFlow against the shared store. The flow logs in,
 * opens the item list, chooses a shop or a door address with date and hour, saves the contact,
 * applies a coupon, U-coins or an invoice on the reservation screen, then submits and pays.
 * Screens return results by hand: close() replays the finished screen's result into the screen
 * under it and brings that screen back with flow.back. Checks read the store's orders, coupons and
 * address table directly. One check also calls the app's order-list use case to see a new order
 * through that API.
 */
package com.norvinix.carmaster.old.booking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetOrderListUseCase;
import com.norvinix.carmaster.model.api.params.GetOrderListParams;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.model.entity.OrderListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.carmaster.old.OldLoginTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.OldBookingRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Older booking of a maintenance service, from the 保养 tab of the older main screen:
 * items, in-shop or at-door with date and a free hour, coupon / U-coins / invoice, the order, WeChat
 * pay; the door-service addresses; the coupon and hour rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBookingTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    /**
     * The car label that userWithCar's addCar leads to, shown on the main screen after login.
     */
    private static final String CAR = "大众 朗逸 2016款 1.6L 自动舒适版";

    private Store store;

    @Before
    public void setUp() {
        // A fresh store per test; every seed and every check in this class goes through this
        // reference.
        store = Screens.server();
    }

    @After
    public void tearDown() {
        // Removes any WeChat hook a test installed, so a later test such as the at-door one starts
        // with no WeChat.
        WXAPIFactory.uninstallForTest();
    }

    @Test
    public void inShopBookingBecomesOrderAndIsPaidWithWeChat() {
        Store.User user = userWithCar("13700150101");
        Activity main = logIn("13700150101");
        assertTrue(Screens.texts(main).contains(CAR));
        Activity items = openItems(main);
        // the manufacturer's plan, the items due at this mileage ticked
        assertTrue(Screens.texts(items).contains("更换机油"));
        // Three planned items come ticked for a total of ¥497.00, the base of later sums: 497 − 20
        // (coupon) = 477, and 497 − 0.50 (U-coins) = 496.50.
        assertTrue(Screens.texts(items).contains("已选3项  合计：￥497.00"));

        items.findViewById(R.id.tv_in_shop).performClick();
        Activity form = flow.next(items);
        form.findViewById(R.id.ll_select_shop).performClick();
        Activity shops = flow.next(form);
        Screens.run(shops, 1000);
        ListView shopList = (ListView) shops.findViewById(R.id.shop_select);
        // The first shop in the list is picked, and close() carries the choice back to the form.
        shopList.performItemClick(shopList.getChildAt(0), 0, 0);
        close(shops, form);
        assertEquals("天河体育中心店", text(form, R.id.tv_shop));
        // pickFreeHour returns the hour text without its count. The order's time is compared with
        // it after a leading zero is dropped.
        String hour = pickFreeHour(form);
        Activity reserve = save(form, items, "张三", "13700150101");

        // coupon: the general 20 yuan coupon
        reserve.findViewById(R.id.ll_reserve_discount).performClick();
        Activity discount = flow.next(reserve);
        Screens.run(discount, 1000);
        ListView coupons = (ListView) discount.findViewById(R.id.lv_coupons);
        // The first coupon is the general one; together with the invoice, the pay amount drops
        // from 497 to 477.
        assertEquals("保养通用券", Screens.texts(coupons.getChildAt(0)).get(0));
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        Screens.run(discount, 800);
        discount.findViewById(R.id.tv_use).performClick();
        close(discount, reserve);
        // invoice
        reserve.findViewById(R.id.ll_reserve_invoice).performClick();
        Activity invoice = flow.next(reserve);
        Screens.run(invoice, 800);
        ((EditText) invoice.findViewById(R.id.et_invoice_name)).setText("广州某某汽车服务有限公司");
        ((EditText) invoice.findViewById(R.id.et_receive_name)).setText("张三");
        ((EditText) invoice.findViewById(R.id.et_receive_phone)).setText("13700150101");
        ((EditText) invoice.findViewById(R.id.et_invoice_address)).setText("广州市天河区天河路1号");
        invoice.findViewById(R.id.tv_save).performClick();
        close(invoice, reserve);
        assertEquals("￥477.00", text(reserve, R.id.tv_reserve_pay_amount));

        // Submitting creates the order and toasts its id. The order keeps the shop, hour, fee
        // "477" and invoice title, and it is still unpaid.
        reserve.findViewById(R.id.tv_reserve_submit).performClick();
        Screens.run(reserve, 1500);
        Store.Order order = store.ordersOf(user.id, 1).get(0);
        assertTrue(ShadowToast.showedToast("预约成功，订单号：" + order.id));
        assertEquals("天河体育中心店", order.shop);
        assertEquals(hour, order.time.replaceFirst("^0", ""));
        assertEquals("477", order.fee);
        assertEquals("广州某某汽车服务有限公司", order.invoice.title);
        assertEquals(0, order.paid);
        // The same order also shows up through the app's current order-list API for this user.
        assertTrue(currentOrderIds(user).contains(order.id));

        // WeChat: sign-in granted, pay cancelled -> still unpaid, the screen stays
        WXAPIFactory.installForTest(-2);
        payWithWeChat(reserve, "wxcode150101");
        assertTrue(ShadowToast.showedToast("已取消支付"));
        assertFalse(reserve.isFinishing());
        String openId = order.extra.getAsJsonObject("wx_prepay").get("openid").getAsString();
        assertEquals("477.0", order.extra.getAsJsonObject("wx_prepay").get("total_fee").getAsString());

        // again, and this time WeChat pays
        WXAPIFactory.installForTest(0);
        // Submitting again starts a fresh sign-in with a new code. Its openid differs from the
        // first attempt's, and no second order is created.
        reserve.findViewById(R.id.tv_reserve_submit).performClick();
        payWithWeChat(reserve, "wxcode150102");
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(reserve.isFinishing());
        assertFalse(openId.equals(order.extra.getAsJsonObject("wx_prepay").get("openid").getAsString()));
        assertEquals(1, store.ordersOf(user.id, 1).size());
    }

    @Test
    public void atDoorBookingWithAddressDateAndUCoins() {
        Store.User user = userWithCar("13700150102");
        Activity items = openItems(logIn("13700150102"));
        items.findViewById(R.id.tv_to_door).performClick();
        Activity form = flow.next(items);

        // the address: added on the way, then picked
        form.findViewById(R.id.ll_select_address).performClick();
        // The address list is opened from the form; a new address is added there first and then
        // picked from row 0.
        Activity addresses = flow.next(form);
        Screens.run(addresses, 800);
        addAddress(addresses, "广州市天河区体育西路1号");
        ListView list = (ListView) addresses.findViewById(R.id.door_address);
        list.performItemClick(list.getChildAt(0), 0, 0);
        close(addresses, form);
        assertEquals("广州市天河区体育西路1号", text(form, R.id.et_door_address));
        // the date through the date picker
        form.findViewById(R.id.tv_date).performClick();
        // The latest alert dialog is the date picker. Months there count from 0, so (2030, 0, 15)
        // is written as 2030-01-15.
        DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(form, 100);
        assertEquals("2030-01-15", text(form, R.id.tv_date));
        pickFreeHour(form);
        Activity reserve = save(form, items, "李四", "13700150102");

        // 确定 with the field empty uses no U-coin
        reserve.findViewById(R.id.ll_reserve_ucoin).performClick();
        Activity coins = flow.next(reserve);
        coins.findViewById(R.id.tv_sure).performClick();
        close(coins, reserve);
        assertEquals("￥497.00", text(reserve, R.id.tv_reserve_pay_amount));

        // 50 U-coins: 100 to the yuan
        reserve.findViewById(R.id.ll_reserve_ucoin).performClick();
        coins = flow.next(reserve);
        ((EditText) coins.findViewById(R.id.et_u_coin)).setText("50");
        coins.findViewById(R.id.tv_sure).performClick();
        close(coins, reserve);
        assertEquals("￥496.50", text(reserve, R.id.tv_reserve_pay_amount));

        reserve.findViewById(R.id.tv_reserve_submit).performClick();
        Screens.run(reserve, 1500);
        Store.Order order = store.ordersOf(user.id, 1).get(0);
        assertEquals("广州市天河区体育西路1号", order.address);
        assertEquals("2030-01-15", order.date);
        assertEquals("496.5", order.fee);
        assertEquals(0, user.ub);
        // no WeChat here: nothing is paid
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_pay_wechat).performClick();
        assertTrue(ShadowToast.showedToast("请先安装微信应用"));
        assertEquals(0, order.paid);
    }

    @Test
    public void addressesListAddDefaultDelete() {
        Store.User user = userWithCar("13700150103");
        Activity main = logIn("13700150103");
        // Tab 3 holds the entry to the door addresses.
        MainActivity.tabHost.setCurrentTab(3);
        Screens.run(main, 800);
        main.findViewById(R.id.tv_me_address).performClick();
        Activity addresses = flow.next(main);
        Screens.run(addresses, 800);
        addAddress(addresses, "地址一");
        addAddress(addresses, "地址二");
        ListView list = (ListView) addresses.findViewById(R.id.door_address);
        // The first address added is the default.
        assertTrue(Screens.texts(list.getChildAt(0)).contains("默认"));

        // tap: the second becomes the default
        list.performItemClick(list.getChildAt(1), 1, 1);
        Screens.run(addresses, 1000);
        assertTrue(ShadowToast.showedToast("默认上门地址更改为：地址二"));
        assertFalse(Screens.texts(list.getChildAt(0)).contains("默认"));
        assertTrue(Screens.texts(list.getChildAt(1)).contains("默认"));
        assertTrue(addressesOf(user).get(1).isDefault);

        // long-press and confirm: the first goes
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(addresses, 1000);
        assertEquals("地址二", Screens.texts(list.getChildAt(0)).get(0));
        assertEquals(1, addressesOf(user).size());
    }

    /** A project coupon counts on its own item (chosen by category); an hour without places is refused. */
    @Test
    public void projectCouponOnItsItemAndFullHourRefused() {
        Store.User user = userWithCar("13700150104");
        Activity items = openItems(logIn("13700150104"));
        items.findViewById(R.id.tv_tab_category).performClick();
        Screens.run(items, 1000);
        items.findViewById(R.id.tv_choose_category).performClick();
        Activity categories = flow.next(items);
        categories.findViewById(R.id.llBrake).performClick();
        categories.findViewById(R.id.tvEnsure).performClick();
        close(categories, items);
        // The item list lives in the first fragment of the item screen.
        Fragment tab = ((FragmentActivity) items).getSupportFragmentManager().getFragments().get(0);
        ListView list = (ListView) tab.getView().findViewById(R.id.lv_items);
        assertEquals("更换刹车片", Screens.texts(list.getChildAt(0)).get(0));
        list.getChildAt(0).findViewById(R.id.cb_maintain_item).performClick();
        // Ticking the brake item adds 440 to the 497 of the planned items: 937 for 4 items.
        assertTrue(Screens.texts(items).contains("已选4项  合计：￥937.00"));

        items.findViewById(R.id.tv_in_shop).performClick();
        Activity form = flow.next(items);
        form.findViewById(R.id.ll_select_shop).performClick();
        Activity shops = flow.next(form);
        Screens.run(shops, 1000);
        ListView shopList = (ListView) shops.findViewById(R.id.shop_select);
        shopList.performItemClick(shopList.getChildAt(0), 0, 0);
        close(shops, form);
        // the form's 12:00 is no slot of this shop
        Activity reserve = save(form, items, "王五", "13700150104");

        // the 9折 brake coupon found by its code: 10% of the brake item (440), not of the whole
        reserve.findViewById(R.id.ll_reserve_discount).performClick();
        Activity discount = flow.next(reserve);
        Screens.run(discount, 1000);
        String code = null;
        // The project coupon's code is taken from the store's coupons with coupon_type 3; if
        // several match, the last one wins.
        for (Store.Coupon c : store.couponsOf(user.id)) {
            if (c.coupon_type == 3) {
                code = c.number;
            }
        }
        // after a look at the U-coin tab, the coupon tab takes letters again
        discount.findViewById(R.id.tv_dredge_oil_card_guide).performClick();
        discount.findViewById(R.id.tv_oil_card_detail).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) discount.findViewById(R.id.et_input_content)).getInputType() & InputType.TYPE_MASK_CLASS);
        ((EditText) discount.findViewById(R.id.et_input_content)).setText(code);
        discount.findViewById(R.id.tv_save).performClick();
        Screens.run(discount, 1000);
        ListView coupons = (ListView) discount.findViewById(R.id.lv_coupons);
        // Entering the code leaves exactly one coupon in the list.
        assertEquals(1, coupons.getAdapter().getCount());
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        Screens.run(discount, 800);
        discount.findViewById(R.id.tv_use).performClick();
        close(discount, reserve);
        // 937 − 10% of 440 = 937 − 44 = 893.
        assertEquals("￥893.00", text(reserve, R.id.tv_reserve_pay_amount));

        reserve.findViewById(R.id.tv_reserve_submit).performClick();
        Screens.run(reserve, 1500);
        assertTrue(ShadowToast.showedToast("该时段不接受预约，请选择其他时间"));
        // The refusal keeps submit enabled and creates no order.
        assertTrue(reserve.findViewById(R.id.tv_reserve_submit).isEnabled());
        assertTrue(store.ordersOf(user.id, 1).isEmpty());
    }

    // ---- steps ----

    private Store.User userWithCar(String cell) {
        // Every user here gets pass1501, the password logIn uses, and the same car.
        Store.User user = store.createUser(cell);
        store.setPassword(user, "pass1501");
        store.addCar(user, 4230);
        return user;
    }

    /** Logs in on the older login screen; the main screen with the 保养 tab, its car loaded. */
    private Activity logIn(String cell) {
        Activity login = flow.start(LoginActivity.class);
        // Logs in by account through OldLoginTest's helper; the screen started after the login is
        // main.
        OldLoginTest.logInByAccount(login, cell, "pass1501");
        Activity main = flow.next(login);
        Screens.run(main, 1000);
        return main;
    }

    /** 立即保养 on the 保养 tab: the item screen with its plan loaded. */
    private Activity openItems(Activity main) {
        // Runs after login so that the 保养 tab already has its car.
        main.findViewById(R.id.tv_maintain_now).performClick();
        Activity items = flow.next(main);
        assertTrue(items instanceof ItemSelectActivity);
        Screens.run(items, 1000);
        return items;
    }

    /** The hour field asks the server; the first hour with places is picked (e.g. "9:00"). */
    private String pickFreeHour(Activity form) {
        // Rows read like "9:00 (剩余N)". The first row not ending in (剩余0) is clicked, and the text
        // before its first space is returned. If every hour is full, the test fails.
        form.findViewById(R.id.tv_hour).performClick();
        Screens.run(form, 1000);
        AlertDialog hours = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = hours.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = Screens.texts(list.getChildAt(i)).get(0);
            if (!row.endsWith("(剩余0)")) {
                list.performItemClick(list.getChildAt(i), i, i);
                String hour = row.substring(0, row.indexOf(' '));
                assertEquals(hour, text(form, R.id.tv_hour));
                return hour;
            }
        }
        throw new AssertionError("no free hour");
    }

    /** Contact filled in and saved: back on the item screen, which opens the reservation. */
    private Activity save(Activity form, Activity items, String name, String cell) {
        ((EditText) form.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(cell);
        ((EditText) form.findViewById(R.id.et_licence)).setText("粤A15010");
        // Saving finishes the form. Its result goes to the item screen, which then starts the
        // reservation screen.
        form.findViewById(R.id.btn_save).performClick();
        close(form, items);
        Activity reserve = flow.next(items);
        assertTrue(reserve instanceof ReserveThenPayActivity);
        Screens.run(reserve, 300);
        return reserve;
    }

    /** The pay sheet's WeChat: sign-in (granted with this code), token, unified order, pay. */
    private void payWithWeChat(final Activity reserve, String code) {
        // The code the sign-in will grant is set before the WeChat button is tapped.
        WXAPIFactory.signInForTest(code);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_pay_wechat).performClick();
        // WeChat's sign-in page closes at once; the token comes after the screen is back in front
        // (the server answers once the store is let go)
        Activity signIn;
        // While the store lock is held the server cannot answer. The sign-in screen is fetched and
        // the reservation screen brought back first, so the token reply lands with that screen in
        // front.
        synchronized (store) {
            signIn = flow.next(reserve);
            flow.back(reserve);
        }
        assertTrue(signIn.isFinishing());
        // Polls with peek, which leaves the intent queued for flow.next, until the pay screen is
        // started.
        Screens.runUntil(reserve, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(reserve).peekNextStartedActivity() != null;
            }
        });
        Activity pay = flow.next(reserve);
        // The pay screen also finishes at once. Back on the reservation screen, nothing further
        // may be started.
        assertTrue(pay.isFinishing());
        flow.back(reserve);
        Screens.run(reserve, 300);
        assertNull(shadowOf(reserve).getNextStartedActivity());
    }

    /** 新增上门地址 from the address list: filled in, saved, back on the list. */
    private void addAddress(Activity addresses, String address) {
        addresses.findViewById(R.id.add_address).performClick();
        // The add screen must save, tip and finish itself before the list is brought back and
        // reloaded.
        Activity add = flow.next(addresses);
        ((EditText) add.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_licence)).setText("粤B15010");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700150109");
        ((EditText) add.findViewById(R.id.et_to_door_address)).setText(address);
        add.findViewById(R.id.btn_save).performClick();
        Screens.run(add, 1000);
        assertTrue(ShadowToast.showedToast("新地址保存成功"));
        assertTrue(add.isFinishing());
        flow.back(addresses);
        Screens.run(addresses, 1000);
    }

    /** The finished screen's result goes to the screen under it, which comes back. */
    private void close(Activity finished, Activity caller) {
        // Hands the finished screen's own intent over as the request, with its result code and
        // data, then resumes the caller through flow.back.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        flow.back(caller);
        Screens.run(caller, 500);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<OldBookingRoutes.Address> addressesOf(Store.User user) {
        // Filters the store's address table by user id and keeps the table's order, so index 1 is
        // the user's second address.
        List<OldBookingRoutes.Address> out = new ArrayList<OldBookingRoutes.Address>();
        for (Object o : store.table(OldBookingRoutes.ADDRESSES)) {
            if (((OldBookingRoutes.Address) o).user_id == user.id) {
                out.add((OldBookingRoutes.Address) o);
            }
        }
        return out;
    }

    /** The maintenance order ids the current app's order list (/o/order/lists) gives this user. */
    private List<String> currentOrderIds(Store.User user) {
        // A token issued by the store for this user is saved first, so the use case's request is
        // made as that user.
        AppSetting.getInstance().save("token", store.issueToken(user));
        final List<String> ids = new ArrayList<String>();
        final boolean[] done = new boolean[1];
        GetOrderListParams params = new GetOrderListParams("/o/order/lists");
        params.setPage(1);
        params.setType(1);
        new GetOrderListUseCase(params).execute(new NetRequestCallback<ObjEntity<OrderListResult>>() {
            @Override
            public void onSuccess(ObjEntity<OrderListResult> item) {
                for (OrderInfo o : item.getData().getList()) {
                    ids.add(o.getId());
                }
                done[0] = true;
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Failure also sets done, so the wait ends and an empty list is returned.
                done[0] = true;
            }
        });
        // Polls with no activity until either callback has run. If 5000 passes first, the ids may
        // still be empty.
        Screens.runUntil(null, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return ids;
    }
}
