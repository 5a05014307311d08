/*
 * Title-bar back handler that simply finishes the banner page.
 */
package com.norvinix.carmaster.activity.activities;

import android.view.View;

/**
 * 标题栏返回：关闭页面
 */
class BackClickListener implements View.OnClickListener {
	final BannerActivity activity;

	BackClickListener(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
