/*
 * Walks the nearby-store flow on the stub server: from home to the located list of Guangzhou
 * stores, the 星级 sort, a district with no store and one with a single store, then the store detail
 * with its cover and one map marker, whose click shows a tip without a map app and opens a geo
 * intent with one. The helpers read the list from its attached rows: names collects the shown
 * store names in row order, waitForFirst polls until a given name is first, and textView picks a
 * district option by its exact text. Steps wait on visible results because the list and detail
 * fill in only after their requests answer.
 */
package com.norvinix.carmaster.store;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.ui.activity.app.SplashActivity;
import com.norvinix.carmaster.ui.activity.store.NearbyStoreActivity;
import com.norvinix.carmaster.ui.activity.store.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 附近服务门店: home -> 门店 -> located list (district filter, star sort) -> store detail -> marker.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoreTest {

    @Test
    public void nearbyStoresFilterSortAndOpenDetail() {
        Screens.freshApp();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.run(splash, 2600);
        Activity main = Screens.next(splash);
        Screens.run(main, 500);

        main.findViewById(R.id.rlStoreService).performClick();
        final NearbyStoreActivity nearby = (NearbyStoreActivity) Screens.next(main);
        // the 广州 stores, nearest to the located position first
        waitForFirst(nearby, "越秀环市路店");
        // The adapter counts four stores while names() reads only attached rows, which are three
        // here.
        assertEquals(4, ((RecyclerView) nearby.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("[越秀环市路店, 海珠江南西店, 天河体育中心店]", names(nearby).toString());
        assertTrue(Screens.texts(nearby).contains("2.4km"));

        // 星级: best rated first
        nearby.findViewById(R.id.tvStarLevel).performClick();
        // Runs 200 ms so the re-sorted rows are laid out before the first one is read.
        Screens.run(nearby, 200);
        assertEquals("天河体育中心店", names(nearby).get(0));

        // 区域 -> 白云区: no store there; the empty list shows below the bar
        nearby.findViewById(R.id.tvArea).performClick();
        // Gives the area panel time to open before its option is looked up.
        Screens.run(nearby, 200);
        textView(nearby.findViewById(R.id.llAreaSelection), "白云区").performClick();
        // With no store in the district the empty message shows while the bar still shows 白云区 and
        // 星级, which proves the empty view sits below the bar rather than over it.
        assertTrue(Screens.runUntil(nearby, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(nearby).containsAll(Arrays.asList("白云区", "星级", "找不到相关的门店列表"));
            }
        }));

        // the bar still takes real taps: 区域 -> 海珠区, only that district's store
        Screens.tap(nearby.findViewById(R.id.tvArea));
        // Same 200 ms for the panel to open, this time after a real tap.
        Screens.run(nearby, 200);
        Screens.tap(textView(nearby.findViewById(R.id.llAreaSelection), "海珠区"));
        waitForFirst(nearby, "海珠江南西店");
        // Only one store is in 海珠区.
        assertEquals(1, ((RecyclerView) nearby.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((RecyclerView) nearby.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The detail opens for the tapped row, 海珠江南西店.
        final StoreDetailActivity detail = (StoreDetailActivity) Screens.next(nearby);
        // A GlideBitmapDrawable shows the cover came through Glide from the server rather than the
        // layout's own drawable.
        assertTrue(Screens.runUntil(detail, 3000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the cover from the server, not the layout's placeholder
                return ((ImageView) detail.findViewById(R.id.ivStoreCover)).getDrawable() instanceof GlideBitmapDrawable;
            }
        }));
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("海珠江南西店", "广州市海珠区江南西路36号")));
        MapView map = (MapView) detail.findViewById(R.id.mapView);
        // Exactly one marker, at the store's latitude 23.096, compared to within 1e-6.
        assertEquals(1, map.getMap().getMarkers().size());
        assertEquals(23.096, map.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);

        // no map app installed: a tip
        map.getMap().simulateMarkerClick(0);
        // Runs 100 ms so the tip's toast is shown before it is read.
        Screens.run(detail, 100);
        assertEquals("[找不到可以打开的地图应用]", Screens.texts(ShadowToast.getLatestToast().getView()).toString());

        // with a map app the marker opens it at the store
        ComponentName mapApp = new ComponentName("map.app", "map.app.MapActivity");
        // An ACTION_VIEW filter with the default category and the geo scheme, so a geo intent
        // resolves to the registered map.app activity.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(mapApp);
        pm.addIntentFilterForActivity(mapApp, geo);
        map.getMap().simulateMarkerClick(0);
        // The started intent is read right after the click, with no run in between.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The coordinates are written with four decimals, so 23.096 appears as 23.0960, and the
        // address follows as the q query.
        assertEquals("geo:23.0960,113.2710?q=广州市海珠区江南西路36号", opened.getData().toString());
    }

    /**
     * Fails the test unless within 5000 ms the first shown row carries name; an empty list counts
     * as not yet.
     */
    private static void waitForFirst(final Activity activity, final String name) {
        assertTrue(Screens.runUntil(activity, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> names = names(activity);
                return !names.isEmpty() && names.get(0).equals(name);
            }
        }));
    }

    /**
     * Looks only at direct children of parent and matches the exact text; the first match wins,
     * and no match throws an AssertionError naming the text.
     */
    private static View textView(View parent, String text) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Reads attached rows by child index, so rows scrolled out of view are absent; each row is
     * expected to hold a tvStoreName TextView.
     */
    private static List<String> names(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvStoreName)).getText().toString());
        }
        return names;
    }
}
