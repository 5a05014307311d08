/*
 * Turns splash messages into actions on the activity; codes other than 1 and 2 are ignored.
 */
package com.norvinix.carmaster.activity.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norvinix.carmaster.activity.guide.GuideActivity;

/**
 * 启动页消息：1 老用户自动登录，2 首次运行进入引导页
 */
class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.startAutoLogin();
			break;
		case 2:
			activity.startActivity(new Intent(activity, GuideActivity.class));
			// Finishing here means the timeout task later sees isFinishing and skips finishSplash.
			activity.finish();
			break;
		default:
			break;
		}
	}
}
