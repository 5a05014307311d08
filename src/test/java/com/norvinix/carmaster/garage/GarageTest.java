/*
 * Runs the app's garage features from its splash screen against a stub server under Robolectric
 * with native graphics. The tests add a car by walking the catalog screens level by level, switch,
 * set as default, delete and photograph cars in the garage pager, and choose a car for a
 * maintenance order. openGarage seeds the server's Store with cars for a phone number, starts the
 * app, logs in and opens the garage, leaving store, cars and main for the test to use. One phone
 * number's login is kept in static fields, so later tests with that number skip the login screen
 * by writing the saved id and token into AppSetting first. Tests assert on the screens and also on
 * the Store's objects, which the server updates as the app calls it.
 */
package com.norvinix.carmaster.garage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.ui.activity.app.MyGarageActivity;
import com.norvinix.carmaster.ui.activity.app.SplashActivity;
import com.norvinix.carmaster.ui.activity.order.MaintenanceHomeActivity;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.utils.ASimpleCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The garage jobs from the app's start on the replacement server: add a car through the catalog
 * chain, manage the garage (swipe, default, delete, car photo), choose a car for an order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarageTest {

    /**
     * The shared user's phone number; only tests using it reuse the stored login, and every other
     * number logs in afresh.
     */
    private static final String PHONE = "13700000701";
    /** userId/token of the one login through the real login path; later tests store them as the app does. */
    private static int sUserId;
    private static String sToken;

    /**
     * Set by openGarage on each call: the server store, the seeded cars in the order given, and
     * the home screen.
     */
    private Store store;
    private List<Store.Car> cars;
    private Activity main;

    /** Each test is a fresh app process. */
    @Before
    public void freshProcess() {
        Screens.freshApp();
    }

    @Test
    public void addCarThroughTheCatalogChain() {
        Activity garage = openGarage(PHONE);
        // The count is taken before adding, so the final check holds whatever cars earlier tests
        // added for this shared user.
        int before = store.carsOf(sUserId).size();
        garage.findViewById(R.id.ivAdd).performClick();
        Activity brand = next(garage, 1500);
        // The brand screen shows hot brands, letter headers and brand names together.
        assertTrue(Screens.texts(brand).containsAll(java.util.Arrays.asList("热门品牌", "大众", "A", "奥迪")));
        // Glide 换上了服务器的品牌图标，不再是布局里的占位图
        assertFalse(((ImageView) brand.findViewById(R.id.ivCarBrand)).getDrawable() instanceof BitmapDrawable);

        // 字母索引 D 跳到大众
        View sideBar = brand.findViewById(R.id.sbAlphabetic);
        // 3.5/27 of the bar's height is the centre of the fourth of 27 equal bands; the letter
        // bubble should then read D.
        touch(sideBar, MotionEvent.ACTION_DOWN, sideBar.getHeight() * 3.5f / 27);
        assertEquals("D", ((TextView) brand.findViewById(R.id.tvDialog)).getText().toString());
        // The matching up event ends the touch, and running the looper lets the list settle on the
        // chosen letter.
        touch(sideBar, MotionEvent.ACTION_UP, sideBar.getHeight() * 3.5f / 27);
        Screens.run(brand, 300);
        ListView list = (ListView) brand.findViewById(R.id.lvCarBrand);
        // Passing false skips the hot-brand entry with the same name, so the row in the brand list
        // is picked.
        View row = find(list, "大众", false);
        list.performItemClick(row, list.getPositionForView(row), 0);

        Activity level = brand;
        // Each pick opens the next catalog level; the last pick, a full model, adds the car.
        for (String pick : new String[]{"朗逸", "1.6L", "自动", "2018款 1.6L 自动豪华版"}) {
            level = next(level, 1500);
            tap(level, pick, false);
        }
        Screens.run(level, 500);
        assertEquals("车型添加成功", toast());
        Screens.run(level, 1500);
        // After the car is added, the last level and the brand screen both close, returning to the
        // garage.
        assertTrue(level.isFinishing() && brand.isFinishing());

        Screens.run(garage, 1500);
        // The server now holds one more car for this user, and the garage reloads to show it.
        assertEquals(before + 1, store.carsOf(sUserId).size());
        assertTrue(Screens.texts(garage).contains("大众 朗逸 2018款 1.6L 自动豪华版"));
    }

    @Test
    public void manageTheGarage() throws Exception {
        Activity garage = openGarage("13700000702", 4230, 4240);
        Store.Car first = cars.get(0);
        Store.Car second = cars.get(1);

        // 滑到第二辆车，设为默认
        JazzyViewPager pager = (JazzyViewPager) garage.findViewById(R.id.viewPager);
        // One full page-width drag to the left moves the pager to the second car.
        swipeLeft(garage, pager);
        assertEquals(1, pager.getCurrentItem());
        garage.findViewById(R.id.llSetDefault).performClick();
        Screens.run(garage, 1500);
        assertEquals("设置成功", toast());
        // The Car objects returned by addCar are the server's own, so the new default shows on
        // them directly.
        assertTrue(second.isDefault && !first.isDefault);
        // The new default is also cached as the selected car model, and its auto id is saved in
        // AppSetting.
        assertEquals(second.auto, ((AutoInfo) ASimpleCache.get().getAsObject("selectCarModel")).getAuto());
        assertEquals(second.auto_id, AppSetting.getInstance().getInt("autoId"));

        // 上传车辆图片：相册 -> 裁剪 -> /s/file/upload -> /u/auto/update
        // 方形照片裁成 8:9 后放大到高 1000
        File picture = picture("album.png", 100, 100);
        garage.findViewById(R.id.llUploading).performClick();
        // Item 0 of the picture dialog opens the album, as the ACTION_PICK check below confirms.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(garage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the saved square PNG as the picked image.
        shadowOf(garage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Cropping, the upload and the car update all run within this looper time.
        Screens.run(garage, 2500);
        assertTrue(first.auto_img.startsWith("http://127.0.0.1:18080/"));
        // Stripping the server's base address leaves the path under which the Store keeps the
        // uploaded bytes.
        Store.StoredFile upload = store.file(first.auto_img.substring("http://127.0.0.1:18080".length()));
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.length);
        // A 100 by 100 source comes back 880 wide and 1000 high, so the upload is the cropped and
        // scaled image, not the picked file.
        assertEquals(880, uploaded.getWidth());
        assertEquals(1000, uploaded.getHeight());

        // 删除当前车辆
        garage.findViewById(R.id.llDeleteTheModels).performClick();
        Screens.run(garage, 1500);
        assertEquals("删除成功", toast());
        // Deleting the shown car leaves one car on the server and one child in the viewGroup.
        assertEquals(1, store.carsOf(first.user_id).size());
        assertEquals(1, ((ViewGroup) garage.findViewById(R.id.viewGroup)).getChildCount());
    }

    @Test
    public void chooseCarForMaintenance() {
        // This call seeds two cars and logs in; the garage is then closed and main is kept for the
        // maintenance path.
        openGarage("13700000703", 4230, 4250).finish();
        Store.Car chosen = cars.get(1);

        main.findViewById(R.id.rlMaintenance).performClick();
        Activity maintenance = next(main, 1500);
        assertTrue(maintenance instanceof MaintenanceHomeActivity);
        maintenance.findViewById(R.id.tvCarModel).performClick();
        Activity garage = next(maintenance, 1500);
        // Opened from the maintenance screen, the garage is in choose mode: confirm is shown, and
        // delete and default are hidden.
        assertEquals(View.VISIBLE, garage.findViewById(R.id.tvConfirm).getVisibility());
        assertEquals(View.GONE, garage.findViewById(R.id.llDeleteAnddefault).getVisibility());

        swipeLeft(garage, (JazzyViewPager) garage.findViewById(R.id.viewPager));
        garage.findViewById(R.id.tvConfirm).performClick();
        // Confirm hands the current car to the maintenance screen and closes the garage.
        Screens.run(maintenance, 300);
        assertTrue(garage.isFinishing());
        assertEquals(chosen.auto, ((TextView) maintenance.findViewById(R.id.tvCarModel)).getText().toString());
    }

    // ---- branches the jobs rest on ----

    @Test
    public void emptyCatalogLevelSaysNothingFoundAndCloses() {
        Activity garage = openGarage(PHONE);
        garage.findViewById(R.id.ivAdd).performClick();
        Activity brand = next(garage, 1500);
        ListView list = (ListView) brand.findViewById(R.id.lvCarBrand);
        // Scrolling to the end lays out the rows near the bottom, since find only searches
        // attached views.
        list.setSelection(list.getCount() - 1);
        Screens.run(brand, 300);
        View row = find(list, "日产", false);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity series = next(brand, 1500);
        tap(series, "天籁", false);
        // The level opened for this series has no entries on the stub server.
        Activity displacement = next(series, 1500);

        // An empty level shows this toast and closes itself, leaving the series screen open.
        assertEquals("没有找到任何东西", toast());
        assertTrue(displacement.isFinishing());
        assertFalse(series.isFinishing());
    }

    @Test
    public void levelBackClosesOneLevelBackKeyClosesTheChain() {
        Activity garage = openGarage(PHONE);
        garage.findViewById(R.id.ivAdd).performClick();
        Activity brand = next(garage, 1500);
        // Passing true picks the hot-brand entry rather than the list row.
        tap(brand, "宝马", true);
        Activity series = next(brand, 1500);
        tap(series, "宝马3系", false);
        Activity displacement = next(series, 1500);

        // The on-screen back button closes only the current level.
        displacement.findViewById(R.id.vBack).performClick();
        Screens.run(displacement, 1000);
        assertTrue(displacement.isFinishing());
        assertFalse(series.isFinishing());

        // The back key on a level closes that level and the brand screen, and stops at the garage.
        series.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.run(series, 300);
        assertTrue(series.isFinishing() && brand.isFinishing());
        assertFalse(garage.isFinishing());
    }

    @Test
    public void cancelledCameraUploadsNothingTakenPhotoUploads() throws Exception {
        Activity garage = openGarage("13700000704", 4260);
        Store.Car car = cars.get(0);
        Screens.mediaProvider();

        garage.findViewById(R.id.llUploading).performClick();
        // Item 1 opens the camera, whose intent carries the output file in EXTRA_OUTPUT.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(garage).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 上一次拍的照片还在
        picture(new File(output.getPath()), 900, 1600);
        shadowOf(garage).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        Screens.run(garage, 1500);
        // A cancelled shot uploads nothing even with a file at the output path, so the car image
        // stays empty.
        assertEquals("", car.auto_img);

        garage.findViewById(R.id.llUploading).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shot = shadowOf(garage).getNextStartedActivityForResult();
        // A new landscape picture is written at the same path and returned this time with
        // RESULT_OK.
        picture(new File(output.getPath()), 1600, 900);
        shadowOf(garage).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Screens.run(garage, 2500);
        // The uploaded image is stored under a name ending in .jpg.
        assertTrue(car.auto_img.endsWith(".jpg"));
    }

    @Test
    public void deletingTheSelectedCarDropsItFromTheCache() {
        Activity garage = openGarage("13700000705", 4270);
        // 登录和车库都把这辆唯一的默认车缓存为所选车辆
        assertNotNull(ASimpleCache.get().getAsObject("selectCarModel"));

        garage.findViewById(R.id.llDeleteTheModels).performClick();
        Screens.run(garage, 1500);
        // Deleting the only car, which is also the cached selection, removes the cache entry and
        // shows the empty-garage prompt.
        assertNull(ASimpleCache.get().getAsObject("selectCarModel"));
        assertTrue(Screens.texts(garage).contains("您还没有添加车型，点击添加"));

        // no car left: the buttons still shown do nothing
        for (int button : new int[]{R.id.llDeleteTheModels, R.id.llSetDefault, R.id.llUploading, R.id.tvConfirm}) {
            garage.findViewById(button).performClick();
        }
        assertFalse(garage.isFinishing());
    }

    // ---- helpers ----

    /**
     * Gives the user these catalog models in the server's garage, starts the app, logs in (through the
     * real login path; the class's shared user once, then as the login saves it) and opens 我的车库.
     */
    private Activity openGarage(String phone, int... models) {
        store = Screens.server();
        // Reuses a user the store already has for this number, so seeded cars add to the earlier
        // ones.
        Store.User user = store.userByCell(phone);
        if (user == null) {
            user = store.createUser(phone);
        }
        cars = new java.util.ArrayList<Store.Car>();
        for (int model : models) {
            cars.add(store.addCar(user, model));
        }
        // A login is needed for any number but the shared one, and for the shared one until its
        // token has been saved once.
        boolean firstLogin = sToken == null || !PHONE.equals(phone);
        if (!firstLogin) {
            // Writing the saved id and token before the splash starts makes the app start logged
            // in, so the personal centre opens directly.
            AppSetting.getInstance().save("userId", sUserId);
            AppSetting.getInstance().save("token", sToken);
        }
        // The splash runs for 3000 ms before the home screen it started is taken.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.run(splash, 3000);
        main = Screens.next(splash);
        Screens.run(main, 500);
        main.findViewById(R.id.ivPersonalCenter).performClick();
        if (firstLogin) {
            // For a user not yet logged in, the personal-centre tap opens the login screen first.
            Screens.logIn(next(main, 300), phone);
            if (PHONE.equals(phone)) {
                // Kept for later tests with the shared number, since each test starts a fresh app.
                sUserId = AppSetting.getInstance().getInt("userId");
                sToken = AppSetting.getInstance().getString("token");
            }
        }
        // After the login, or at once when already logged in, the personal centre is the next
        // screen started from main.
        Activity personal = next(main, 1000);
        personal.findViewById(R.id.llMyGarage).performClick();
        Activity garage = next(personal, 1500);
        assertTrue(garage instanceof MyGarageActivity);
        return garage;
    }

    private static Activity next(Activity from, long millis) {
        Activity next = Screens.next(from);
        // Fails at once if the screen started nothing; otherwise it runs the new screen for the
        // given time.
        assertNotNull(next);
        Screens.run(next, millis);
        return next;
    }

    private static void swipeLeft(Activity activity, JazzyViewPager pager) {
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            // Ten drags of a tenth of the width each move the content one full page width to the
            // left; the looper then runs 800 ms so the page can settle.
            pager.fakeDragBy(-pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        Screens.run(activity, 800);
    }

    private static void touch(View view, int action, float y) {
        // Builds a synthetic event at x 5 and the given y, with zero down and event times and no
        // meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /** Taps the row (or hot brand) whose name is this text. */
    private static void tap(Activity activity, String text, boolean hotBrand) {
        ((View) find(activity.getWindow().getDecorView(), text, hotBrand).getParent()).performClick();
    }

    /** The first TextView with this text: a hot brand's name or any other. */
    private static View find(View view, String text, boolean hotBrand) {
        // A view matches only when its text is equal and its being a tvCarBrand agrees with
        // hotBrand, so false excludes hot brands and true accepts only them.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && (view.getId() == R.id.tvCarBrand) == hotBrand) {
            return view;
        }
        // Searches depth-first over the children in order; the first match wins, and null means
        // nothing matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hotBrand);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture(String name, int width, int height) throws Exception {
        // Pictures go in the app's cache directory under this name.
        return picture(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name), width, height);
    }

    private static File picture(File file, int width, int height) throws Exception {
        // Writes a solid-colour bitmap of the given size as a PNG, creating the parent directory
        // if needed and overwriting any existing file.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
