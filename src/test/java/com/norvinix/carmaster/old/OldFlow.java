package com.norvinix.carmaster.old;

import android.app.Activity;
import android.content.Intent;

import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.maintain.MaintainFragment;
import com.norvinix.carmaster.fragment.me.MeFragment;
import com.norvinix.carmaster.fragment.oilcard.OilCardFragment;
import com.norvinix.carmaster.fragment.store.StoreFragment;
import com.norvinix.cmcore.model.UserSession;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the older screens as the host does and moves on as a device would: the screen left
 * behind is paused (its listeners go) and destroyed when it finished. Each test begins logged out
 * in a fresh app with MainActivity's own tab classes and ends with its screens closed.
 */
public final class OldFlow extends ExternalResource {

    /**
     * Every screen started, in start order; after() closes them all.
     */
    private final List<ActivityController<? extends Activity>> screens =
            new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Screens already paused and stopped, so leave() runs pause and stop once per screen.
     */
    private final Set<ActivityController<? extends Activity>> left =
            new HashSet<ActivityController<? extends Activity>>();

    @Override
    protected void before() {
        Screens.freshApp();
        // The session is static and would carry a login into the next test.
        UserSession.getInstance().isLogin = false;
        UserSession.getInstance().userId = 0;
        // The tab classes are a static array; put back so another test's change cannot leak in.
        MainActivity.fragmentClasses[0] = MaintainFragment.class;
        MainActivity.fragmentClasses[1] = OilCardFragment.class;
        MainActivity.fragmentClasses[2] = StoreFragment.class;
        MainActivity.fragmentClasses[3] = MeFragment.class;
        // So showedToast only sees this test's toasts.
        ShadowToast.reset();
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> c : screens) {
            leave(c, true);
        }
        screens.clear();
        left.clear();
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** The screen the given one started last; the given one is left. */
    public Activity next(Activity from) {
        // Nothing started: the given screen stays as it is.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == from) {
                // Only a finishing screen is destroyed; an unfinished one is just stopped so
                // back() can resume it.
                leave(c, from.isFinishing());
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A left screen comes back on top (after the ones above it closed): restarted and resumed. */
    public void back(Activity screen) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == screen && left.remove(c)) {
                c.restart().resume();
            }
        }
    }

    private void leave(ActivityController<? extends Activity> c, boolean destroy) {
        // add() is false for a screen already left, so pause and stop never repeat.
        if (left.add(c)) {
            c.pause().stop();
        }
        // Skips screens already destroyed, so after() does not destroy twice.
        if (destroy && !c.get().isDestroyed()) {
            c.destroy();
        }
    }
}
