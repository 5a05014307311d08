/*
 * Shows a web page in a WebView under a title bar, taking both from the "title" and "url" intent
 * extras. It registers itself with ActivityStack so that a global exit closes it too. Back first
 * steps through the page history and leaves the activity only when no earlier page remains.
 */
package com.norvinix.carmaster.activity.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;

public class BannerActivity extends BaseActivity {
	private WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			super.onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_activities);

		ActivityStack.getInstance().addActivity(this);
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.tv_title)).setText(title);

		webView = (WebView) findViewById(R.id.wv_banner);

		// Several settings below are set more than once, and the last call wins: zoom ends up
		// enabled with built-in gestures, while the on-screen zoom buttons stay hidden.
		WebSettings ws = webView.getSettings();

		/** 设置支持javascript脚本 **/
		ws.setJavaScriptEnabled(true);
		// 设置支持缩放
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
		
		ws.setJavaScriptEnabled(true);   
        ws.setJavaScriptCanOpenWindowsAutomatically(true);  
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应
        
        ws.setDisplayZoomControls(false); 
        
        
        
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);  
        ws.setSupportZoom(true);  
        ws.setDomStorageEnabled(true);
        ws.setLoadWithOverviewMode(true);
        // Clearing the cache, disk files included, makes the page load fresh each time the
        // activity opens.
        webView.clearCache(true);
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new BannerWebViewClient(this));

		((ImageView) findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));
	}
	

}
