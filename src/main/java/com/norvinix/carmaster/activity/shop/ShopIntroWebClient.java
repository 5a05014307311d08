/*
 * WebView client attached to the shop intro page's web view.
 */
package com.norvinix.carmaster.activity.shop;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接在本页面打开
 */
class ShopIntroWebClient extends WebViewClient {
	final ShopIntroActivity activity;

	ShopIntroWebClient(ShopIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled, so it is not offered to another app.
		return true;
	}
}
