/*
 * Opens MainActivity on the 服务门店 tab with no user logged in and checks that the shops shown belong
 * to the current city. A shop's detail page and the city's introduction are then read back as HTML
 * from the server their WebViews point at. Choosing 深圳 in CitySelectActivity is delivered to the
 * main screen as an activity result, and the list must switch cities. The city lives in the
 * DistrictStore singleton, so it is cleared after each test.
 */
package com.norvinix.carmaster.old.shops;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.city.CitySelectActivity;
import com.norvinix.carmaster.activity.shop.ShopDetailActivity;
import com.norvinix.carmaster.activity.shop.ShopIntroActivity;
import com.norvinix.carmaster.old.OldFlow;
import com.norvinix.cmcore.model.DistrictStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Older shops and city: the 服务门店 tab, a shop's pages, another city. */
@RunWith(RobolectricTestRunner.class)
public class OldShopsTest {

    @Rule
    public final OldFlow flow = new OldFlow();

    /**
     * DistrictStore outlives a test, so the city chosen here is cleared to keep later tests from
     * starting in 深圳.
     */
    @After
    public void forgetCity() {
        DistrictStore.getInstance().setCityName(null);
        DistrictStore.getInstance().setCityId(0);
    }

    /** The page a WebView of the screen loaded, as the server serves it. */
    private static String page(Activity screen) throws Exception {
        // Both the detail and the introduction screens use wv_shop_intro, so one helper serves
        // both. The URL is fetched again over HTTP because the shadow WebView renders nothing.
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_shop_intro)).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(c.getContentType().startsWith("text/html"));
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The stream is read in 4096-byte chunks until read returns -1, then decoded as UTF-8.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void shopsOfTheChosenCityAndTheirPages() throws Exception {
        Screens.server();
        DistrictStore.getInstance().setLatitude(0);
        Activity main = flow.start(MainActivity.class);
        MainActivity.tabHost.setCurrentTab(2);
        Screens.run(main, 1500);
        // With no city chosen the tab shows 广州 and lists only its shops.
        assertEquals("广州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        List<String> texts = Screens.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("天河体育中心店", "广州市天河区天河路101号", "020-38880001", "越秀环市路店")));
        assertFalse(texts.contains("福田车公庙店"));

        // a shop's page
        ListView list = (ListView) main.findViewById(R.id.lv_shop);
        // Item id 0 is passed directly for the first row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = flow.next(main);
        assertTrue(detail instanceof ShopDetailActivity);
        String html = page(detail);
        assertTrue(html.contains("天河体育中心店") && html.contains("020-38880001"));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
        flow.back(main);

        // the shops' introduction of the city
        main.findViewById(R.id.tv_shop_intro).performClick();
        Activity intro = flow.next(main);
        assertTrue(intro instanceof ShopIntroActivity);
        html = page(intro);
        assertTrue(html.contains("越秀环市路店") && html.contains("番禺市桥店") && !html.contains("福田车公庙店"));
        intro.findViewById(R.id.back).performClick();
        flow.back(main);

        // the city label: 深圳 is chosen and its shops are listed
        main.findViewById(R.id.tv_city).performClick();
        // The request is peeked rather than taken, so it stays queued for flow.next. Its intent is
        // kept so receiveResult can deliver the city screen's result code and data back to main.
        ShadowActivity.IntentForResult pick = shadowOf(main).peekNextStartedActivityForResult();
        Activity city = flow.next(main);
        assertTrue(city instanceof CitySelectActivity);
        city.findViewById(R.id.tv_city_sz).performClick();
        assertTrue(city.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        flow.back(main);
        Screens.run(main, 1500);
        assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        texts = Screens.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("福田车公庙店", "南山科技园店")));
        assertFalse(texts.contains("天河体育中心店"));
    }
}
