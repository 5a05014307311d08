/*
 * Timer task that fires on the timer thread, switches to the UI thread and calls finishSplash
 * unless the splash activity is already finishing.
 */
package com.norvinix.carmaster.activity.splash;

import java.util.TimerTask;

/**
 * 10秒内没有登录结果，以游客身份进入主页
 */
class LoginTimeoutTask extends TimerTask {
	final SplashActivity activity;

	LoginTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 已进入引导页时启动页已关闭
				if (!activity.isFinishing()) {
					activity.finishSplash();
				}
			}
		});
	}
}
