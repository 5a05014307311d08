/*
 * Drives the maintenance booking flow end to end under Robolectric against the Store returned by
 * Screens.server(). Each test starts logged out, goes from the main screen through login, item and
 * product choice, coupons, service info, store and time slot, then pays at the store or online. It
 * checks both the screens and the order the Store recorded. Screens are chained by next(), which
 * takes the intent the previous activity started, passes it through a Parcel and launches it with
 * a fresh controller kept in mControllers, so tearDown can destroy whatever is still alive.
 * click() and Screens.run pace the main thread between steps, and waitNext polls until an
 * asynchronous reply has started the next screen.
 */
package com.norvinix.carmaster.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.model.component.AppointTimeSelectActivityData;
import com.norvinix.carmaster.ui.activity.main.MainActivity;
import com.norvinix.carmaster.ui.activity.order.AppointTimeSelectActivity;
import com.norvinix.carmaster.ui.activity.order.OrderEnsureActivity;
import com.norvinix.carmaster.ui.activity.order.PayResultActivity;
import com.norvinix.carmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 保养预约：从首页进入，登录、选项目、产品和优惠券、填写服务信息、门店和时段，到店付款或在线支付，
 * 在替代服务器上下单；再测价格、优惠券和时段的规则。
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceBookingTest {

    /**
     * Holds the controllers built by toMaintenanceHome, next and the slot test so that tearDown
     * can destroy them.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void loggedOut() {
        // Each flow below relies on starting logged out: the first tap on a maintenance item is
        // expected to open the SMS login screen.
        Screens.freshApp();
    }

    @After
    public void tearDown() {
        // 让点击防抖的恢复任务跑完，再关闭界面
        Screens.run(null, 200);
        // Reset the WeChat hook and the Alipay paid flag that a test may have set, so the next
        // test does not inherit them.
        WXAPIFactory.uninstallForTest();
        PayTask.setPaidForTest(false);
        // Activities already destroyed during the test are skipped; the rest go through pause,
        // stop and destroy in lifecycle order.
        for (ActivityController<?> controller : mControllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void bookAndPayAtStore() {
        Store store = Screens.server();
        Store.User user = userWithCar(store, "13800008801");
        Activity place = toPlaceOrder(store, user.cell);

        // 勾选机油，机滤随之勾选；机油4L套餐券和机滤立减券默认选中，套餐券让机滤免费
        click(row(place, 0).findViewById(R.id.llServiceProject));
        // Lets the price recalculation land before the total and the privilege amount are read.
        Screens.run(place, 300);
        assertEquals("¥169.0", text(place, R.id.tvTotalPrice));
        assertEquals("¥328.0", text(place, R.id.tvPrivilege));

        // 换一种机油：价格由服务器给的产品算出 78 x 4 x 0.95 + 60
        click(row(place, 0).findViewById(R.id.llProductOne));
        Activity product = next(place);
        click(row(product, 1).findViewById(R.id.tvProductName));
        click(product.findViewById(R.id.tvToolbarRight));
        Screens.run(place, 300);
        // The expected price traces as 78 × 4 = 312, × 0.95 = 296.4, plus 60 = 356.4. It is
        // searched among all texts on the screen, not one view.
        assertTrue(Screens.texts(place).contains("¥356.4"));

        // 机滤不用优惠券
        click(row(place, 1).findViewById(R.id.llCouponInfo));
        Activity coupon = next(place);
        assertTrue(Screens.texts(coupon).contains("机滤立减券"));
        // Row 0 of the coupon screen is the filter voucher that was preselected; tapping it and
        // confirming should leave the filter without a coupon.
        click(row(coupon, 0).findViewById(R.id.rlCouponInfo));
        click(coupon.findViewById(R.id.tvConfirm));
        Screens.run(place, 300);
        assertTrue(Screens.texts(place).contains("不使用优惠券"));
        // Dropping the filter voucher moves the total from 169 to 179, so that voucher was worth
        // 10.
        assertEquals("¥179.0", text(place, R.id.tvTotalPrice));

        click(place.findViewById(R.id.tvSettlement));
        Activity ensure = next(place);
        Screens.run(ensure, 1000);
        // The confirm screen shows the same total without the decimal part: ¥179 against ¥179.0.
        assertEquals("¥179", text(ensure, R.id.tvTotalPrice));
        click(ensure.findViewById(R.id.tvToStorePay));
        // Paying at the store is refused while no service info exists; tip() reads the text of the
        // latest toast.
        assertEquals("请先添加服务信息", tip());

        // 服务信息：错误的手机号、未选门店、未选时段都被拒绝
        click(ensure.findViewById(R.id.tvAddServiceInfo));
        Activity info = next(ensure);
        ((EditText) info.findViewById(R.id.etCarLicense)).setText("粤A12345");
        ((EditText) info.findViewById(R.id.etPhone)).setText("1380000880");
        // The phone "1380000880" has only ten digits, so validation rejects it before the store
        // check is reached.
        click(info.findViewById(R.id.tvToolbarRight));
        assertEquals("请输入正确的手机号码", tip());
        ((EditText) info.findViewById(R.id.etPhone)).setText(user.cell);
        click(info.findViewById(R.id.tvToolbarRight));
        assertEquals("请选择门店", tip());
        // Opening the time picker before a store is chosen only shows a tip and starts no screen.
        click(info.findViewById(R.id.tvAppointmentTime));
        assertEquals("请先选择门店", tip());
        chooseStore(info, 0);
        click(info.findViewById(R.id.tvToolbarRight));
        assertEquals("请选择预约时间", tip());
        // Slot index 1 is expected to be 10:00 on the day two days ahead, and the confirm screen
        // must show that date and time together.
        String day = chooseSlot(info, 1);
        click(info.findViewById(R.id.tvToolbarRight));
        Screens.run(ensure, 300);
        assertTrue(Screens.texts(ensure).contains(day + " 10:00"));

        // 10 U币，不需要发票，备注
        click(ensure.findViewById(R.id.llUB));
        Activity ub = next(ensure);
        ((EditText) ub.findViewById(R.id.etUBCount)).setText("10");
        // Ten U coins take the total from 179 down to 169, the figure asserted after the remark is
        // saved.
        click(ub.findViewById(R.id.tvConfirm));
        click(ensure.findViewById(R.id.llInvoice));
        Activity invoice = next(ensure);
        Screens.run(invoice, 1000);
        // Row 0 of the invoice list is the choice that leaves the order with no invoice, as the
        // null check on order.invoice confirms.
        click(row(invoice, 0).findViewById(R.id.llInvoiceInfo));
        click(ensure.findViewById(R.id.llRemark));
        Activity remark = next(ensure);
        ((EditText) remark.findViewById(R.id.etRemark)).setText("请检查轮胎");
        click(remark.findViewById(R.id.tvConfirm));
        Screens.run(ensure, 300);
        assertEquals("¥169", text(ensure, R.id.tvTotalPrice));

        click(ensure.findViewById(R.id.tvToStorePay));
        // Placing the order waits for the server, so the result screen starts only after the
        // reply; waitNext polls for it.
        Activity result = waitNext(ensure);
        assertTrue(result instanceof PayResultActivity);
        // This user was just created and has placed one order, so index 0 is the order made above.
        Store.Order order = store.ordersOf(user.id, 1).get(0);
        List<String> texts = Screens.texts(result);
        assertTrue(texts.contains(order.id));
        assertTrue(texts.contains("广州市天河区天河路101号"));
        assertTrue(texts.contains("¥169"));
        assertTrue(texts.contains("未支付"));

        // 服务器按自己的目录、优惠券和U币算出同样的金额，订单未支付，占用所选时段
        assertEquals("169", order.fee);
        assertEquals(0, order.paid);
        assertEquals(10, order.ub);
        // The user is expected to keep 40 U coins after 10 were spent, so the account starts with
        // 50.
        assertEquals(40, store.userById(user.id).ub);
        assertEquals(day + " 10:00", order.date + " " + order.time);
        assertEquals("请检查轮胎", order.remark);
        assertEquals("粤A12345", order.licence);
        assertNull(order.invoice);
        assertEquals(2, order.items.size());
        // The first item's product must be the oil picked on the product screen, which shows that
        // the switch reached the server.
        assertEquals("1002", order.items.get(0).products.get(0).product_id);
    }

    @Test
    public void alipayAnswersNotPaid() {
        Store store = Screens.server();
        Store.User user = userWithCar(store, "13800008802");
        Store.Invoice saved = new Store.Invoice();
        // The saved invoice is written into the Store under its lock, so the server thread never
        // sees the entry half filled; nextId gives it a fresh id.
        synchronized (store) {
            saved.id = store.nextId("invoice");
            saved.user_id = user.id;
            saved.type = 1;
            saved.title = "广州测试有限公司";
            store.invoices.add(saved);
        }
        // Slot 2 is used because each slot fills up, and bookAndPayAtStore already takes slot 1.
        Activity ensure = toOrderEnsure(store, user.cell, 2);
        click(ensure.findViewById(R.id.llInvoice));
        Activity invoice = next(ensure);
        Screens.run(invoice, 1000);
        // Row 1 is the saved invoice added above, since row 0 is the no-invoice choice; the title
        // on the stored order confirms it.
        click(row(invoice, 1).findViewById(R.id.llInvoiceInfo));

        // PayTask's paid flag stays false, so Alipay answers not paid: the order is created with
        // paid 0 and the result reads unpaid.
        click(ensure.findViewById(R.id.tvAliPay));
        Activity result = waitNext(ensure);
        assertTrue(Screens.texts(result).contains("未支付"));
        final Store.Order order = store.ordersOf(user.id, 1).get(0);
        assertEquals(0, order.paid);
        assertEquals("广州测试有限公司", order.invoice.title);

        // 订单列表里仍可立即支付
        click(result.findViewById(R.id.tvToPersonalCenterView));
        Activity center = next(result);
        click(center.findViewById(R.id.llMaintenanceOfOrder));
        Activity orders = next(center);
        // The order list loads asynchronously, so this waits up to 5 s for the new order id before
        // row 0 is inspected.
        Screens.runUntil(orders, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(orders).contains(order.id);
            }
        });
        assertEquals(View.VISIBLE, row(orders, 0).findViewById(R.id.tvImmediatePayment).getVisibility());
    }

    @Test
    public void weChatPaysWhenTheTestLetsIt() {
        // The WeChat hook is installed before any screen starts, so the payment goes through
        // WXPayEntryActivity; tearDown uninstalls it.
        WXAPIFactory.installForTest(0);
        Store store = Screens.server();
        Store.User user = userWithCar(store, "13800008803");
        Activity ensure = toOrderEnsure(store, user.cell, 3);

        click(ensure.findViewById(R.id.tvWeChatPay));
        Activity weChat = waitNext(ensure);
        assertTrue(weChat instanceof WXPayEntryActivity);
        // The result screen is also started from ensure, after the WeChat entry screen, so
        // ensure's queue yields them in that order.
        Activity result = waitNext(ensure);
        assertTrue(result instanceof PayResultActivity);
        List<String> texts = Screens.texts(result);
        assertTrue(texts.contains(store.ordersOf(user.id, 1).get(0).id));
        assertTrue(texts.contains("已支付"));
    }

    @Test
    public void fullSlotAndStaleSlotAreNotBooked() {
        Store store = Screens.server();
        Store.User other = store.createUser("13800008804");
        // Two days ahead in yyyy-MM-dd, the same first day that chooseSlot reads from the clock.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
        // 海珠店每个时段只接一单：10:00 已被别人约满
        synchronized (store) {
            // The other user's order takes shop 203 at 10:00 on that day; shop 203 accepts one
            // order per slot, so the slot is full.
            Store.Order taken = store.newOrder(other, 1);
            taken.shop_id = "203";
            taken.date = day;
            taken.time = "10:00";
        }

        // The slot screen is started directly for shop 203, without the booking flow; its
        // controller is registered so tearDown destroys it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointTimeSelectActivity.class);
        intent.putExtra("data", new AppointTimeSelectActivityData("203"));
        ActivityController<AppointTimeSelectActivity> controller =
                Robolectric.buildActivity(AppointTimeSelectActivity.class, intent).setup();
        mControllers.add(controller);
        Activity time = controller.get();
        ViewGroup slots = (ViewGroup) time.findViewById(R.id.gvAppointmentTime);
        // Waits until at least two slot views exist, because the 10:00 slot is child 1.
        Screens.runUntil(time, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slots.getChildCount() > 1;
            }
        });
        assertEquals("约满", ((TextView) slots.getChildAt(1).findViewById(R.id.tvTips)).getText().toString());
        click(slots.getChildAt(1));
        click(time.findViewById(R.id.tvConfirm));
        // Confirming with only the full slot tapped is refused with the same tip as having no slot
        // at all.
        assertEquals("请选择预约时间", tip());

        // 选了 09:00 再换一天：不会把新一天同位置的时段当作已选
        click(slots.getChildAt(0));
        click(row(time, R.id.rvHorizontalCalendar, 1));
        Screens.run(time, 1000);
        // Clears earlier toasts so that tip() can only return the one raised by this confirm.
        ShadowToast.reset();
        click(time.findViewById(R.id.tvToolbarRight));
        assertEquals("请选择预约时间", tip());
        assertFalse(time.isFinishing());
    }

    @Test
    public void carChosenInTheGarageWhenNoneIsSelected() {
        Store store = Screens.server();
        Store.User user = store.createUser("13800008805");
        Activity home = toMaintenanceHome(store, user.cell);
        // The car is added only after the home screen has loaded, so home has none selected and
        // next step opens the dialog found below by its tag.
        store.addCar(user, 4234);

        // 机油之外再勾选养护项目里的刹车片（这一栏可多选）
        click(((ViewGroup) home.findViewById(R.id.gvFirstPart)).getChildAt(0));
        click(((ViewGroup) home.findViewById(R.id.gvSecondPart)).getChildAt(0));
        click(home.findViewById(R.id.tvNextStep));
        Fragment dialog = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("selectCarModel");
        click(dialog.getView().findViewById(R.id.tvEnsure));
        // The garage screen is started from home; the wait ends once its confirm text is shown.
        final Activity garage = next(home);
        Screens.runUntil(garage, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(garage).contains("确定");
            }
        });
        click(garage.findViewById(R.id.tvConfirm));
        // After the garage confirms, the place-order screen is taken from home's queue, not the
        // garage's.
        Activity place = next(home);
        Screens.run(place, 1000);
        assertTrue(Screens.texts(place).contains("更换机油"));
        // Scrolls to position 2 so that the brake pad row is laid out; only laid-out rows give
        // their texts.
        recycler(place, R.id.recyclerView).scrollToPosition(2);
        Screens.run(place, 300);
        assertTrue(Screens.texts(place).contains("更换刹车片"));
    }

    // ---- the way there ----

    private Store.User userWithCar(Store store, String cell) {
        Store.User user = store.createUser(cell);
        // Car 4230 is the model whose name toPlaceOrder expects on the maintenance home.
        store.addCar(user, 4230);
        return user;
    }

    /** 首页 -> 保养 -> 勾选机油 -> 下一步。 */
    private Activity toPlaceOrder(Store store, String cell) {
        Activity home = toMaintenanceHome(store, cell);
        assertTrue(Screens.texts(home).contains("大众 朗逸 2016款 1.6L 自动舒适版"));
        return nextStep(home);
    }

    /** 首页 -> 保养；点项目时未登录，先用短信验证码登录。 */
    private Activity toMaintenanceHome(final Store store, final String cell) {
        // Registered in mControllers like every screen that next() starts later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mControllers.add(controller);
        Activity main = controller.get();
        Screens.run(main, 1000);
        click(main.findViewById(R.id.rlMaintenance));
        Activity home = next(main);
        ViewGroup firstPart = (ViewGroup) home.findViewById(R.id.gvFirstPart);
        // The item grid fills from a server reply; the wait ends once its first child exists.
        Screens.runUntil(home, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firstPart.getChildCount() > 0;
            }
        });
        click(firstPart.getChildAt(0));

        // The tap on item 0 while logged out started the login screen; Screens.logIn completes it
        // with the given phone number.
        Screens.logIn(next(home), cell);
        Screens.run(home, 300);
        return home;
    }

    private Activity nextStep(Activity home) {
        // The tap in toMaintenanceHome only led to login, so item 0 is tapped again to select the
        // oil change before next step.
        click(((ViewGroup) home.findViewById(R.id.gvFirstPart)).getChildAt(0));
        click(home.findViewById(R.id.tvNextStep));
        final Activity place = next(home);
        // The page is ready once the filter row text appears, the last thing this flow needs
        // before it returns.
        Screens.runUntil(place, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(place).contains("更换机油滤清器");
            }
        });
        return place;
    }

    /** 勾选机油和机滤，结算，填好服务信息（第一家门店、两天后的第 slot 个时段；时段会约满，各测试用各自的）。 */
    private Activity toOrderEnsure(Store store, String cell, int slot) {
        Activity place = toPlaceOrder(store, cell);
        // Checking row 0 selects the oil and, with it, the filter, as bookAndPayAtStore shows.
        click(row(place, 0).findViewById(R.id.llServiceProject));
        click(place.findViewById(R.id.tvSettlement));
        Activity ensure = next(place);
        Screens.run(ensure, 1000);
        click(ensure.findViewById(R.id.tvAddServiceInfo));
        Activity info = next(ensure);
        ((EditText) info.findViewById(R.id.etCarLicense)).setText("粤A12345");
        chooseStore(info, 0);
        chooseSlot(info, slot);
        click(info.findViewById(R.id.tvToolbarRight));
        Screens.run(ensure, 300);
        assertTrue(ensure instanceof OrderEnsureActivity);
        return ensure;
    }

    private void chooseStore(Activity info, int index) {
        click(info.findViewById(R.id.tvShop));
        Activity stores = next(info);
        Screens.runUntil(stores, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs index + 1 rows before row(stores, index) can return a view.
                return recycler(stores, R.id.recyclerView).getChildCount() > index;
            }
        });
        click(row(stores, index));
        click(stores.findViewById(R.id.tvToolbarRight));
        Screens.run(info, 300);
    }

    /** 选第一天的第 index 个时段，返回那天（yyyy-MM-dd）。 */
    private String chooseSlot(Activity info, int index) {
        click(info.findViewById(R.id.tvAppointmentTime));
        Activity time = next(info);
        ViewGroup slots = (ViewGroup) time.findViewById(R.id.gvAppointmentTime);
        Screens.runUntil(time, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the slot at index has been laid out, so getChildAt(index) is not
                // null.
                return slots.getChildCount() > index;
            }
        });
        click(slots.getChildAt(index));
        click(time.findViewById(R.id.tvConfirm));
        Screens.run(info, 300);
        // The returned day is computed again from the clock, two days ahead, to match the first
        // day the picker shows.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
    }

    // ---- helpers ----

    /** 启动上一个界面打开的界面；extras 像在设备上一样经过 Parcel（序列化的数据是副本）。 */
    private Activity next(Activity from) {
        // The activity's own shadow is checked first; the application's shadow catches intents
        // started through the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The latest tip is put in the failure message to show why no screen started.
        assertNotNull("no activity started from " + from.getClass().getSimpleName() + ", tip: " + tip(), intent);
        // Writing the intent to a Parcel and reading it back makes the extras go through
        // Parcelable as on a device; the parcel is recycled once the copy exists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(copy.getComponent().getClassName());
            // setup() runs the activity through create, start and resume before it is returned and
            // registered for teardown.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, copy).setup();
            mControllers.add(controller);
            Activity activity = controller.get();
            Screens.run(activity, 300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity waitNext(final Activity from) {
        Screens.runUntil(from, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so next() can still take it afterwards.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from);
    }

    /** 点一下，再让主线程跑一会（按钮点击有防抖）。 */
    private static void click(View view) {
        view.performClick();
        // null is passed instead of an activity, so the wait is not tied to one screen.
        Screens.run(null, 100);
    }

    private static RecyclerView recycler(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static View row(Activity activity, int position) {
        return row(activity, R.id.recyclerView, position);
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = recycler(activity, recyclerId);
        // findViewByPosition returns null for rows that are not laid out; this variant never
        // scrolls first.
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 最近一条提示（UToast 的文字）。 */
    private static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts carry a custom view, and the text is read from its tvToast; null when
        // no toast exists.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
