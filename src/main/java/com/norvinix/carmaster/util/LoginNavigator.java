/*
 * Static helpers that start login-related screens from an activity without finishing it. The two
 * main-screen methods set CLEAR_TOP and SINGLE_TOP, so a MainActivity already in the task is
 * reused and everything above it is finished. The two-argument openLogin opens
 * FindPasswordActivity, while navigateToLogin and the one-argument openLogin both open
 * LoginActivity.
 */
package com.norvinix.carmaster.util;

import android.app.Activity;
import android.content.Intent;

import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.carmaster.activity.login.FindPasswordActivity;
import com.norvinix.carmaster.activity.login.LoginActivity;
import com.norvinix.carmaster.activity.user.AboutUsActivity;

/**
 * 登录前后的页面跳转
 */
public class LoginNavigator {

	/**
	 * 登录成功后进入主页，主页据此加载车型
	 */
	public static void navigateToMain(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		// The extra "loginStatus" = "loginSuccess" is the only difference from navigateToHome.
		intent.putExtra("loginStatus", "loginSuccess");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	/**
	 * 未登录进入主页
	 */
	public static void navigateToHome(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	public static void navigateToLogin(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	public static void openLogin(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * 找回(修改)密码，fromWhere 决定页面标题
	 */
	public static void openLogin(Activity activity, String fromWhere) {
		Intent intent = new Intent(activity, FindPasswordActivity.class);
		intent.putExtra("fromWhere", fromWhere);
		activity.startActivity(intent);
	}

	public static void openAboutUs(Activity activity) {
		activity.startActivity(new Intent(activity, AboutUsActivity.class));
	}
}
