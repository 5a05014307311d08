/*
 * Shows a web page that the presenter opens through loadUrl, and links that page to the app in
 * both directions. The host of that URL is kept as the base host, and each page start records the
 * current host. The user id and token are pushed into the page only while the WebView is on the
 * base host. Page calls to wakeUpNativeObject reach the presenter only when the last started page
 * has that host. Back steps through the WebView's history before it leaves the screen.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.app.ViolationOfQueryPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.IViolationOfQueryView;

public class ViolationOfQueryActivity extends BaseActivity<ViolationOfQueryPresenter> implements IViolationOfQueryView {

    @Bind(R.id.webView)
    WebView mWebView;

    /**
     * Both hosts are read from the JavaScript bridge call, which WebView makes off the UI thread,
     * so the fields are volatile. mBaseHost stays null until loadUrl runs.
     */
    private volatile String mBaseHost;
    private volatile String mPageHost;

    private boolean isBaseHost(String host) {
        // Reads the volatile field once, so the null check and the comparison see the same value.
        // A null base host or a null host never matches.
        String baseHost = mBaseHost;
        return baseHost != null && baseHost.equalsIgnoreCase(host);
    }

    private static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ViolationOfQueryPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_violation_of_query;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("违章查询", "", true);
        initWebSetting();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void initWebSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(webViewClient);
        // Exposes this activity's @JavascriptInterface methods to every page loaded here under the
        // name UCJSObject, so wakeUpNativeObject makes its own host check.
        mWebView.addJavascriptInterface(this, "UCJSObject");
    }


    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView and returns true, so onPageStarted
            // below still records the new host before any bridge call is accepted.
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mPageHost = hostOf(url);
            showLoadingView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showContentView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrView();
        }

        // This overload is only delivered on API 23 and later, for every failed resource; super
        // hands a main-frame error to the older overload above, so a failed image or script
        // leaves the page shown.
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


    };

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadUrl(String url) {
        mBaseHost = hostOf(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void setUserInfoParams(final int userId, final String token) {
        // Waits 500 ms on the calling thread's Looper and then runs on the UI thread. The host
        // check runs at that point, so nothing is sent if the WebView has moved off the base host
        // in the meantime. For example, userId 7 and token ab give wakeUpJS(2001,
        // '{"resultCode":"0","uid":"7","uToken":"ab"}').
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView == null || !isBaseHost(hostOf(mWebView.getUrl()))) {
                            return;
                        }
                        String resultCode = "0";
                        mWebView.loadUrl("javascript:wakeUpJS(2001, '{\"resultCode\":\"" + resultCode + "\",\"uid\":\"" + userId + "\",\"uToken\":\"" + token + "\"}')");
                    }
                });
            }
        }, 500);
    }

    @JavascriptInterface
    public void wakeUpNativeObject(String resultJson) {
        // The page host comes from the last onPageStarted, so a call made before any page has
        // started, or from another host, is dropped.
        if (!isBaseHost(mPageHost)) {
            return;
        }
        mPresenter.parseResultJson(resultJson);
    }


}
