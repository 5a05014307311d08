/*
 * Robolectric test that walks from the splash screen to the violation query page, with a fresh
 * Store from Screens.freshApp(). The login that the home shortcut asks for is done on the screen
 * it opens, after which the query screen is started from the main screen. The WebView loads
 * nothing, so the test calls the web client's callbacks and the JavaScript bridge itself, with
 * type 1003 (asking for the user) and type 1005 (opening a link). It checks that the answer to
 * 1003 is loaded into the page with a token that the Store maps to this user, and that the link of
 * 1005 opens in BannerActivity.
 */
package com.norvinix.carmaster.store;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.Screens;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.ui.activity.app.SplashActivity;
import com.norvinix.carmaster.ui.activity.app.ViolationOfQueryActivity;
import com.norvinix.carmaster.ui.widget.MultiStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 违章查询: home -> 违章 (login first) -> the query page, which asks the app for the user (1003) and
 * opens links in the web screen (1005).
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationQueryTest {

    private static final String PAGE = "http://m.carshop.example/#/violation/search/showNav/0";

    @Test
    public void loginThenPageGetsUserAndOpensLinks() {
        Store store = Screens.freshApp();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on to the main screen after running for 2600 ms.
        Screens.run(splash, 2600);
        Activity main = Screens.next(splash);
        Screens.run(main, 300);

        // 违章 asks for the login first, then opens the query page
        main.findViewById(R.id.rlHandleIllegal).performClick();
        Screens.logIn(Screens.next(main), "13800012001");
        // Once logged in, the query screen is opened from the main screen, not from the login
        // screen.
        Activity query = Screens.next(main);
        assertTrue(query instanceof ViolationOfQueryActivity);
        WebView webView = (WebView) query.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // the page loads (nothing is fetched here) and calls the bridge
        WebViewClient client = web.getWebViewClient();
        // The WebView never loads the page, so these callbacks stand for its load.
        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);
        // an image of the page that fails to load leaves the page shown
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://m.carshop.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<String, String>(); }
        }, null);
        assertEquals(MultiStatusView.ViewStatus.STATUS_SUCCESS,
                ((MultiStatusView) query.findViewById(R.id.multiStatusView)).getViewStatus());
        // The query activity itself is the object registered as the page's bridge.
        ViolationOfQueryActivity bridge = (ViolationOfQueryActivity) web.getJavascriptInterface("UCJSObject");
        bridge.wakeUpNativeObject("{\"type\":1003}");
        Screens.run(query, 700);
        int userId = store.userByCell("13800012001").id;
        String token = AppSetting.getInstance().getString("token");
        // The token that the app saved after login is the one the Store issued to this user.
        assertEquals(userId, store.token(token).userId);
        // The app answers by loading a javascript: URL that calls wakeUpJS with code 2001,
        // resultCode "0", the user id and the token.
        assertEquals("javascript:wakeUpJS(2001, '{\"resultCode\":\"0\",\"uid\":\"" + userId + "\",\"uToken\":\""
                + token + "\"}')", web.getLastLoadedUrl());

        // The param is itself a JSON string, so its quotes are escaped twice: once in that inner
        // string and again for Java.
        bridge.wakeUpNativeObject("{\"type\":1005,\"param\":\"{\\\"url\\\":\\\"http://m.carshop.example/#/violation/detail/1\\\"}\"}");
        Activity page = Screens.next(query);
        assertTrue(page instanceof BannerActivity);
        assertEquals("http://m.carshop.example/#/violation/detail/1",
                shadowOf((WebView) page.findViewById(R.id.wv_banner)).getLastLoadedUrl());
    }
}
