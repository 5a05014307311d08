/*
 * WebViewClient that keeps link navigation inside the banner page's own WebView.
 */
package com.norvinix.carmaster.activity.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接仍在本页面的 WebView 中打开
 */
class BannerWebViewClient extends WebViewClient {
	final BannerActivity activity;

	BannerWebViewClient(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this method handled the URL. loadUrl above has already
		// opened it here, instead of handing it to another app.
		return true;
	}
}
