/*
 * Shows one shop's detail page in a WebView. onCreate reads the shop id from the launching intent,
 * turns it into a page URL through ApiUrls and loads it with JavaScript on and zoom off. The
 * system back key first steps back through the page's own history. It closes the screen only once
 * that history is empty.
 */
package com.norvinix.carmaster.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.api.ApiUrls;

public class ShopDetailActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shop_intro);
		ActivityStack.getInstance().push(this);

		Intent intent = getIntent();
		// If the caller put no "shopId" extra, shop 201 is loaded.
		int shopId = intent.getIntExtra("shopId", 201);

		((TextView) this.findViewById(R.id.tv_title)).setText("门店详情");

		webView = (WebView) this.findViewById(R.id.wv_shop_intro);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Passing true also drops cached files on disk, so each opening fetches the page from the
		// network again.
		webView.clearCache(true);
		webView.loadUrl(ApiUrls.getShopDetailUrl(shopId));
		webView.setWebViewClient(new ShopDetailWebClient(this));

		ImageView backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(new ShopDetailBackListener(this));
	}
}
