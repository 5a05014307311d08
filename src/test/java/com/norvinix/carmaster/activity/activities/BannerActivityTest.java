/*
 * Checks that the web screen reads its title and url extras, shows the title and hands the url to
 * its WebView.
 */
package com.norvinix.carmaster.activity.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvinix.carmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen shows the title it is given and loads its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

    @Test
    public void opensWithTitleAndLoadsUrl() {
        // The url is built from the server_base_url resource, so it shares the base the app's
        // resources define.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url) + "/activity.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)
                .putExtra("title", "夏日保养")
                .putExtra("url", url);

        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();

        assertEquals("夏日保养", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow records the last loaded url instead of fetching it, so the
        // test needs no server.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.wv_banner)).getLastLoadedUrl());
    }
}
