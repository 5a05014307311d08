/*
 * Shows the splash screen and decides where to go next. onCreate posts a delayed message to
 * SplashHandler, 1 or 2 depending on the first-run flag, and starts a 10 s timer with
 * LoginTimeoutTask. tryAutoLogin sends a login with the stored phone and decrypted password. The
 * reply arrives at loginListener and is routed by handleLoginResult to the main or login screen.
 * Each path here that finishes the activity cancels the timer first, so the timeout task does not
 * run afterwards.
 */
package com.norvinix.carmaster.activity.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.fragment.order.OrderFragment;
import com.norvinix.carmaster.fragment.tab.TabFragment;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.CryptoUtil;
import com.norvinix.carmaster.util.LoginNavigator;
import com.norvinix.carmaster.util.PrefsStore;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.login.ILoginEvent;
import com.norvinix.cmcore.manager.login.LoginManager2;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.util.log.Logger;

import java.util.Timer;

public class SplashActivity extends BaseActivity {
	static final String logTag = SplashActivity.class.getSimpleName();
	/**
	 * The handler gets this activity, so its delayed messages can act on the splash screen.
	 */
	private Handler handler = new SplashHandler(this);
	private Timer timer;// 控制超时登录的timer

	@Override
	protected void registerListeners() {
		super.registerListeners();
		EventCenter.addListenerWithSource(this, loginListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash);
		ActivityStack.getInstance().push(this);
		// A missing "isFirstIn" key reads as true, so a fresh install takes message 2.
		SharedPreferences preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);

		// 读取是否首次运行的标记
		boolean isFirst = preferences.getBoolean("isFirstIn", true);

		// 根据是否首次运行，延迟发送不同的消息
		if (!isFirst) {
			// Returning users get message 1 and first runs get message 2, both after 2000 ms.
			handler.sendEmptyMessageDelayed(1, 2000);
		} else {
			handler.sendEmptyMessageDelayed(2, 2000);
		}
		timer = new Timer();
		// Runs LoginTimeoutTask once, after 10000 ms, unless one of the exit paths cancels the
		// timer first.
		timer.schedule(new LoginTimeoutTask(this), 10000L);
	}

	/**
	 * 处理登录的结果
	 * 
	 * @param event
	 */
	private void handleLoginResult(BaseNetEvent event) {
		// State 1 counts as success. Any other state shows a toast and goes to the login screen.
		if (event.state == 1) {
			ToastUtil.show(this, R.string.welcome_back);
			LoginNavigator.navigateToMain(this);
			// 取消超时发现timer
			timer.cancel();
			this.finish();

		} else {
			ToastUtil.show(this, "登陆失败，请检查网络！");
			// On failure, slots 1 and 2 of the static MainActivity.fragmentClasses array are set
			// before navigating. This affects every later reader of that array.
			MainActivity.fragmentClasses[1] = OrderFragment.class;
			MainActivity.fragmentClasses[2] = TabFragment.class;
			LoginNavigator.navigateToLogin(this);
			// 取消超时发现timer
			timer.cancel();
			this.finish();
		}
	}

	/**
	 * 尝试自动登录
	 */
	private void tryAutoLogin() {
		PrefsStore prefsStore = PrefsStore.of(this);

		Logger.debug(logTag, "cell=" + prefsStore.get("cell"));

		// A null or empty stored phone skips the request and goes straight to the login screen.
		if (prefsStore.get("cell") != null && !prefsStore.get("cell").equals("")) {
			Logger.debug(logTag, "here we go1");
			try {
				LoginManager2 loginManager = (LoginManager2) ManagerFactory.get(LoginManager2.class);
				// The password is stored encrypted and decrypted under the key name
				// "login_password" just before sending. If anything here throws, the trace is
				// printed and the splash stays open with the timer still running.
				loginManager.reqLogin(prefsStore.get("cell"),
						CryptoUtil.decrypt("login_password", prefsStore.get("password")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Logger.debug(logTag, "here we go2");
			LoginNavigator.navigateToLogin(this);
			// 取消超时发现timer
			timer.cancel();
			this.finish();
		}
	}

	/**
	 * 开始自动登录过程
	 */
	final void startAutoLogin() {
		// Kept as a package-level entry point that simply runs tryAutoLogin.
		tryAutoLogin();
	}

	/**
	 * 结束启动界面并跳转
	 */
	final void finishSplash() {
		// Goes to the home screen, not the login screen. The timer is cancelled before finish for
		// the same reason as the other exits.
		LoginNavigator.navigateToHome(this);
		// 取消超时发现timer
		timer.cancel();
		this.finish();
	}

	private ILoginEvent loginListener = new ILoginEvent() {
		@Override
		public void onLogin(BaseNetEvent event) {
			Logger.debug(logTag, "event=" + event);
			handleLoginResult(event);
		}
	};
}
