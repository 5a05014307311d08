/*
 * Runs the older car screens end to end in Robolectric against the stub server's Store. Each test
 * logs a fresh user in through the account tab of LoginActivity and then checks both the screen's
 * rows and the server's records. Activities are started through start(), which keeps every
 * controller in screens so tearDown can close those still alive and backTo can find the last one
 * opened. Leaving the car list is done by hand: openModelSelect stops it and starts
 * ModelSelectActivity from the captured intent, and backTo destroys that screen and restarts the
 * list.
 */
package com.norvinix.carmaster.old.cars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.brand.ModelSelectActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.login.LoginByAccountFragment;
import com.norvinix.carmaster.activity.scan.ScanActivity;
import com.norvinix.carmaster.activity.user.MyCarStoreActivity;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.GetCarageListUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetGarageParams;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.model.entity.GarageListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.cmcore.model.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Older "my cars", logged in through the older login screen: the list with its
 * default mark, tap for default, long-press delete, add by brand or by VIN, and the VIN photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = OldCarsTest.PhotoCamera.class)
public class OldCarsTest {

    /** The device camera: a shot hands the app a real JPEG (the plain shadow hands it no bytes). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Fills a 640×480 bitmap with one grey colour, compresses it as a JPEG at quality 90 and
         * passes the bytes straight to the jpeg callback with a null camera. The shutter and raw
         * callbacks are never called, and the scan test expects no VIN to be read from this frame.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * Controllers in the order they were started; backTo relies on the last entry being the model
     * screen.
     */
    private final List<ActivityController<? extends Activity>> screens =
            new ArrayList<ActivityController<? extends Activity>>();
    private Store store;

    @Before
    public void setUp() {
        // The session is a process-wide singleton, so it is reset to logged out rather than left
        // as an earlier test set it. Toasts are cleared so showedToast sees only this test's
        // messages.
        store = Screens.freshApp();
        UserSession.getInstance().isLogin = false;
        UserSession.getInstance().userId = 0;
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : screens) {
            // Screens already closed, such as the login screen or a model screen closed by backTo,
            // are skipped so none is destroyed twice.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void myCarsDefaultDeleteAndAddByBrand() throws Exception {
        // Car 4230 is added first, and it comes back as row 0 with the default mark.
        Store.User user = logIn("13700140101");
        store.addCar(user, 4230);
        store.addCar(user, 4240);

        ActivityController<MyCarStoreActivity> cars = start(MyCarStoreActivity.class, null);
        ListView list = (ListView) cars.get().findViewById(R.id.car_model);
        Screens.run(cars.get(), 1500);
        assertEquals("大众 朗逸 2016款 1.6L 自动舒适版", row(list, 0));
        assertEquals("丰田 卡罗拉 2019款 1.2T S-CVT GL先锋版", row(list, 1));
        assertTrue(marked(list, 0));
        assertFalse(marked(list, 1));

        // tap: the second car becomes the default; the list comes again, the default first
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // The tap makes car 4240 the default on the server; after the reload it sits at row 0 with
        // the mark and the other car drops to row 1.
        Screens.run(cars.get(), 1500);
        assertEquals(4240, store.defaultCar(user.id).auto_id);
        assertEquals("丰田 卡罗拉 2019款 1.2T S-CVT GL先锋版", row(list, 0));
        assertTrue(marked(list, 0));
        assertFalse(marked(list, 1));

        // long-press and confirm: the other car goes
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // The positive button of the confirm dialog deletes row 1, which after the tap is the car
        // that is no longer default.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(cars.get(), 1500);
        assertEquals(1, store.carsOf(user.id).size());
        // The adapter holds one row more than there are cars, so a single car gives a count of
        // two.
        assertEquals(1, list.getAdapter().getCount() - 1);

        // 添加: brand -> series, back to the brands, brand -> series -> model
        ModelSelectActivity select = openModelSelect(cars);
        // One ListView is reused for every level: brands, then that brand's series, then its
        // models. Back returns it to the brands, and choosing the model at row 1 saves it and
        // finishes the screen.
        ListView models = (ListView) select.findViewById(R.id.lv_model);
        assertEquals("大众", row(models, 0));
        tap(select, models, 0);
        assertEquals("朗逸", row(models, 0));
        select.findViewById(R.id.back).performClick();
        Screens.run(select, 300);
        assertEquals("大众", row(models, 0));
        tap(select, models, 0);
        tap(select, models, 0);
        assertEquals("大众 朗逸 2018款 1.6L 自动豪华版", row(models, 1));
        tap(select, models, 1);
        assertTrue(select.isFinishing());

        // The added car lands at row 1 while row 0 keeps the mark, so adding does not move the
        // default; the API's garage list must name it too.
        backTo(cars);
        assertEquals("大众 朗逸 2018款 1.6L 自动豪华版", row(list, 1));
        assertTrue(marked(list, 0));
        assertTrue(currentGarage(user).contains("大众 朗逸 2018款 1.6L 自动豪华版"));
    }

    @Test
    public void addByVin() throws Exception {
        Store.User user = logIn("13700140102");

        ActivityController<MyCarStoreActivity> cars = start(MyCarStoreActivity.class, null);
        Screens.run(cars.get(), 1000);
        ModelSelectActivity select = openModelSelect(cars);
        // The VIN is typed in lower case and still matches a car the store knows.
        searchVin(select, "lsvau2180g2123456");
        assertTrue(select.isFinishing());

        backTo(cars);
        ListView list = (ListView) cars.get().findViewById(R.id.car_model);
        assertEquals("大众 朗逸 2016款 1.6L 自动舒适版", row(list, 0));
        assertTrue(marked(list, 0));
        assertTrue(currentGarage(user).contains("大众 朗逸 2016款 1.6L 自动舒适版"));
    }

    @Test
    public void unknownVinIsRefused() throws Exception {
        Store.User user = logIn("13700140103");

        ActivityController<MyCarStoreActivity> cars = start(MyCarStoreActivity.class, null);
        Screens.run(cars.get(), 1000);
        ModelSelectActivity select = openModelSelect(cars);
        // For a VIN with no car in the store, the app shows a toast, keeps the model screen open
        // and stores nothing.
        searchVin(select, "LSVAU2180G2999999");

        assertTrue(ShadowToast.showedToast("抱歉,查询不到相关车型数据！"));
        assertFalse(select.isFinishing());
        assertTrue(store.carsOf(user.id).isEmpty());
    }

    @Test
    public void photoWithoutVinOffersRetryOrTyping() throws Exception {
        logIn("13700140104");
        // Each picture taken is expected to add exactly one file to the store, counted from here.
        int files = store.files.size();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        ActivityController<ScanActivity> scan = start(ScanActivity.class, null);
        Screens.run(scan.get(), 800);
        AlertDialog error = takePicture(scan.get());
        assertEquals(files + 1, store.files.size());
        assertTrue(ShadowToast.showedToast("无法识别vin码"));
        assertTrue(Screens.texts(error.getWindow().getDecorView()).contains("无法识别vin码"));

        // 重试: the camera opens again and takes another picture
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(scan.get(), 300);
        // takePicture waits for a dialog other than the first one, so the retry must bring up a
        // new dialog instance.
        error = takePicture(scan.get());
        assertEquals(files + 2, store.files.size());

        // 手动输入: the VIN tab of the model screen
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.run(scan.get(), 300);
        // The intent the manual button started is reused, and with it the pager opens on page 1,
        // the VIN tab.
        Intent intent = shadowOf(scan.get()).getNextStartedActivity();
        ActivityController<ModelSelectActivity> select = start(ModelSelectActivity.class, intent);
        Screens.run(select.get(), 800);
        assertEquals(1, ((ViewPager) select.get().findViewById(R.id.pager)).getCurrentItem());
    }

    /** Logs in on the older login screen (account tab) as the user would. */
    private Store.User logIn(String cell) {
        // The last LoginByAccountFragment found supplies the form; without one, form stays null
        // and the lookups below throw. The login must leave the session holding the store user's
        // id before the screen is destroyed.
        Store.User user = store.createUser(cell);
        store.setPassword(user, "pass1401");
        ActivityController<LoginActivity> login = start(LoginActivity.class, null);
        login.get().findViewById(R.id.tv_account).performClick();
        Screens.run(login.get(), 400);
        View form = null;
        for (Fragment f : ((FragmentActivity) login.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginByAccountFragment) {
                form = f.getView();
            }
        }
        ((EditText) form.findViewById(R.id.et_phone)).setText(cell);
        ((EditText) form.findViewById(R.id.et_password)).setText("pass1401");
        form.findViewById(R.id.tv_login).performClick();
        Screens.run(login.get(), 1000);
        assertEquals(user.id, UserSession.getInstance().userId);
        login.pause().stop().destroy();
        return user;
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is showing as soon as
        // it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c;
    }

    /** 添加 on the car list: the car list is left for ModelSelectActivity, brands loaded. */
    private ModelSelectActivity openModelSelect(ActivityController<MyCarStoreActivity> cars) {
        // The started intent is captured so the model screen receives whatever extras the list put
        // in it. The list is paused and stopped as if the new screen covered it.
        cars.get().findViewById(R.id.add_model).performClick();
        Intent intent = shadowOf(cars.get()).getNextStartedActivity();
        cars.pause().stop();
        ModelSelectActivity select = start(ModelSelectActivity.class, intent).get();
        Screens.run(select, 1000);
        return select;
    }

    /** The model screen closed: back on the car list, which loads again. */
    private void backTo(ActivityController<MyCarStoreActivity> cars) {
        // Taking the last started controller assumes the model screen was opened last. The list's
        // restart and resume callbacks then run, giving it the chance to load again.
        ActivityController<? extends Activity> select = screens.get(screens.size() - 1);
        select.pause().stop().destroy();
        cars.restart().resume();
        Screens.run(cars.get(), 1000);
    }

    /** The VIN tab chosen by its title, the VIN typed and searched. */
    private void searchVin(ModelSelectActivity select, String vin) {
        // The tab is found by its title, not by position. The page holding et_vin is then looked
        // for among the fragments, with the last match winning.
        View indicator = select.findViewById(R.id.indicator);
        findText(indicator, "按VIN码查找").performClick();
        Screens.run(select, 500);
        View page = null;
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.et_vin) != null) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_vin)).setText(vin);
        page.findViewById(R.id.tv_vin_search).performClick();
        Screens.run(select, 1500);
    }

    private AlertDialog takePicture(final ScanActivity scan) {
        // The dialog that is latest before the click is kept, so the wait of up to 5000 ms ends
        // only when a different dialog shows. This lets a second call, made while the first error
        // dialog is still the latest, wait for the dialog that replaces it.
        final AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        scan.findViewById(R.id.tv_take_picture).performClick();
        Screens.runUntil(scan, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("手动输入", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        return dialog;
    }

    private static void tap(Activity activity, ListView list, int position) {
        // getChildAt counts visible children while position is an adapter index, so the two agree
        // only while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Screens.run(activity, 1000);
    }

    private static String row(ListView list, int position) {
        return Screens.texts(list.getChildAt(position)).get(0);
    }

    private static boolean marked(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.iv_default_car).getVisibility() == View.VISIBLE;
    }

    private static View findText(View view, String text) {
        // The search is depth-first, checking a parent before its children, and returns the first
        // TextView whose whole text matches, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The car names the current app's garage (/u/auto/lists) gives this user. */
    private List<String> currentGarage(Store.User user) {
        // The store's token for this user is saved first so the garage call is made as this user.
        AppSetting.getInstance().save("token", store.issueToken(user));
        final List<String> names = new ArrayList<String>();
        // A one-element array is used because the anonymous callback cannot assign a local. Both
        // callbacks set it, so a failure ends the wait with names left empty.
        final boolean[] done = new boolean[1];
        new GetCarageListUseCase(new GetGarageParams("/u/auto/lists")).execute(
                new NetRequestCallback<ObjEntity<GarageListResult>>() {
                    @Override
                    public void onSuccess(ObjEntity<GarageListResult> item) {
                        for (AutoInfo auto : item.getData().getList()) {
                            names.add(auto.getAuto());
                        }
                        done[0] = true;
                    }

                    @Override
                    public void onGetDataFail(ErrBundle errBundle) {
                        done[0] = true;
                    }
                });
        // There is no activity to run; if no answer comes within 5000 ms, the names gathered so
        // far are returned.
        Screens.runUntil(null, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return names;
    }
}
