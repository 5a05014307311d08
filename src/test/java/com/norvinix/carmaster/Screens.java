package com.norvinix.carmaster;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.rxbus.base.RxBus;
import com.norvinix.carmaster.utils.ASimpleCache;
import com.norvinix.carmaster.utils.ActivityStackUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives screens the way a device would: starts the replacement server, runs the paused main
 * looper while the network threads answer, draws frames (view animations advance only when
 * drawn), follows started activities and reads the visible texts.
 */
public final class Screens {

    /**
     * BaseActivityTest starts the server on 18080 directly, so change both together.
     */
    public static final int PORT = 18080;

    private Screens() {
    }

    /** Starts the replacement server (once per class loader) and returns its store. */
    public static stubserver.Store server() {
        StubServer.start(PORT);
        return StubServer.store();
    }

    /**
     * Starts the app as a new process would find it and returns the server's store. The app's
     * statics outlive a test: the settings and cache singletons still hold the last test's app,
     * screens of earlier tests still hear bus events and stand on the activity stack, and
     * butterknife may still be ignoring clicks. Logged out, in the default city.
     */
    public static stubserver.Store freshApp() {
        stubserver.Store store = server();
        // Clears the settings and cache singletons that still hold the previous test's app.
        ReflectionHelpers.setStaticField(AppSetting.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ASimpleCache.class, "mInstance", null);
        // enabled is false while butterknife is ignoring clicks after a recent one. Setting it
        // back lets this test's first click through.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Map<Object, ?> subscribers = ReflectionHelpers.getField(RxBus.getInstance(), "mSubscriptionMapper");
        // Iterates over a copy of the keys, because unSubscribe can change the map being read.
        for (Object owner : new ArrayList<Object>(subscribers.keySet())) {
            // The application's own subscriptions last the whole process, so they stay.
            if (owner != MaintainApp.getInstance()) {
                RxBus.getInstance().unSubscribe(owner);
            }
        }
        // Removes screens of earlier tests that are still on the stack.
        ReflectionHelpers.<List<?>>getStaticField(ActivityStackUtils.class, "mActivityStack").clear();
        return store;
    }

    /**
     * Kept static so endDownloadService can reach the controller that runDownloadService made.
     */
    private static ServiceController<FileDownloadService.SeparateProcessService> sDownloadService;

    /**
     * Runs the downloader's service when the app binds it, as the system would (on a device it runs
     * in its own process). Call endDownloadService() after the test.
     */
    public static void runDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is only created here. Binding is wired up by hand on the next line.
        sDownloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create();
        // Any bindService for this component now gets this binder, as if the system had connected
        // it.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), sDownloadService.get().onBind(bind));
        // On a device the service's process has its own message flow; here there is one, and the
        // service's onCreate takes it. Give it back to the app's side (which takes it only at the
        // first download in this JVM), so the service's messages reach the task's listener.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Unbinds and ends the downloader's service, which the downloader's statics would otherwise keep
     * for the next test.
     */
    public static void endDownloadService() {
        // Returns quietly when the service was never started or has already ended.
        if (sDownloadService != null) {
            // Unbinds first, so the downloader is not left holding a service that is about to be
            // destroyed.
            FileDownloader.getImpl().unBindService();
            sDownloadService.destroy();
            sDownloadService = null;
        }
    }

    /** The device's media provider, as far as a camera intent with a file output needs it. */
    public static void mediaProvider() {
        // Registered under the media authority, so resolver calls to MediaStore reach
        // MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /** Answers a scan with a uri of the same file, which the camera then writes. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets a null cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Logs in on the SMS-code dialog the app opened: the phone, 下一步, the code the server made,
     * until the dialog closes.
     */
    public static void logIn(final Activity login, final String cell) {
        final stubserver.Store store = StubServer.store();
        ((EditText) login.findViewById(R.id.etPhone)).setText(cell);
        login.findViewById(R.id.tvNextStep).performClick();
        // If no code comes within 5 s, runUntil returns false and code stays null. The substring
        // call below then throws.
        runUntil(login, 5000, new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.lastSmsCode(cell) != null;
            }
        });
        String code = store.lastSmsCode(cell);
        // Expects at least four characters, one per box; a shorter code throws.
        int[] boxes = {R.id.etFirstCode, R.id.etSecondCode, R.id.etThirdCode, R.id.etFourCode};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        runUntil(login, 5000, new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Runs the main looper and draws the activity's window for about this many milliseconds. */
    public static void run(Activity activity, long millis) {
        View root = activity == null ? null : activity.getWindow().getDecorView();
        // Works in 50 ms steps, so run(activity, 120) makes three steps and 150 ms of looper time.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Skips windows not laid out yet, since a bitmap with zero width or height cannot be
            // created.
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
                if (attachInfo != null) {
                    // Animations read the drawing time from the attach info. Setting it to the
                    // clock the looper just advanced lets them move on each draw.
                    ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                }
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                        Bitmap.Config.ARGB_8888)));
            }
            try {
                // A real sleep gives the network threads wall-clock time to answer while the
                // looper is paused.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A real tap on the window at the middle of the view: whatever lies on top there takes it
     * (performClick would reach the view even under a cover).
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (100, 200) that is 80 by 40 is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN, far below a long press, so the touch reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs until the condition holds or about this many milliseconds have passed. */
    public static boolean runUntil(Activity activity, long millis, java.util.concurrent.Callable<Boolean> done) {
        // Checks before each 100 ms run, so a condition that already holds returns at once. 5000
        // ms gives 50 checks and no check after the last run.
        for (long t = 0; t < millis; t += 100) {
            try {
                if (done.call()) {
                    return true;
                }
            } catch (Exception e) {
                // Wraps checked exceptions so callers need not declare them.
                throw new IllegalStateException(e);
            }
            run(activity, 100);
        }
        return false;
    }

    /** The activity the given one started last, created and resumed, or null when none. */
    public static Activity next(Activity from) {
        // Falls back to starts made through the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // An intent without a component cannot be built here, so it counts as none.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // A device hands the next screen a copy of the extras, not the same objects.
        Parcel parcel = Parcel.obtain();
        // Extras that cannot be parcelled throw here, as they would on a device.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text that is only whitespace is dropped; the rest is stored trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, in child order, so the list follows the layout from top to bottom.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
