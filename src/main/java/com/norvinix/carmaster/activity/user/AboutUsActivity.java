/*
 * Shows the About Us page from ApiUrls in a WebView, with JavaScript on and zoom off. The system
 * back key walks back through the page history and closes the screen only when there is no history
 * left.
 */
package com.norvinix.carmaster.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.api.ApiUrls;

public class AboutUsActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onBackPressed() {
		// Back first moves through pages opened inside the WebView. For example, after one link
		// tap, one press returns to the first page and a second press closes the screen.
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
		this.setContentView(R.layout.activity_about_us);
		ActivityStack.getInstance().push(this);

		webView = (WebView) this.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Clears the cache, including disk files, so the page is fetched fresh each time.
		webView.clearCache(true);
		webView.loadUrl(ApiUrls.getAboutUsUrl());
		webView.setWebViewClient(new AboutUsWebClient(this));

		ImageView backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(new AboutUsBackListener(this));
	}
}
