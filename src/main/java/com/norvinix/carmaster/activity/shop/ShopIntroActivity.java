/*
 * Shows a district's shop introduction page in a WebView. The district id comes from the launching
 * intent and is turned into a URL through ApiUrls. Back steps through the page history before
 * closing the screen.
 */
package com.norvinix.carmaster.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.api.ApiUrls;

public class ShopIntroActivity extends BaseActivity {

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
		// With no "districtId" extra, district 289 is used. ShopSelectActivity falls back to the
		// same district when none is stored.
		int districtId = intent.getIntExtra("districtId", 289);

		webView = (WebView) this.findViewById(R.id.wv_shop_intro);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Clears the disk cache as well, so the page is reloaded fresh on each visit.
		webView.clearCache(true);
		webView.loadUrl(ApiUrls.getShopIntroUrl(districtId));
		webView.setWebViewClient(new ShopIntroWebClient(this));

		ImageView backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(new ShopIntroBackListener(this));
	}
}
