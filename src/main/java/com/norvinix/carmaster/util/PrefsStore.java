/*
 * Wraps one private SharedPreferences file, "user_prefs", opened through the application context.
 * getInstance and of build a new wrapper on each call, but every wrapper reads the same file.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.norvinix.carmaster.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置（账号、加密后的密码、是否登录过等），都按字符串保存
 */
public class PrefsStore {
	private static final String PREFS_NAME = "user_prefs";

	private final SharedPreferences prefs;

	private PrefsStore(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static PrefsStore getInstance(Context context) {
		return new PrefsStore(context);
	}

	public static PrefsStore of(Context context) {
		return getInstance(context);
	}

	/** 没有保存时返回 null */
	public String get(String key) {
		return prefs.getString(key, null);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void remove(String key) {
		prefs.edit().remove(key).apply();
	}

	/** 保存为 "true" 时为真 */
	public boolean getBoolean(String key) {
		return "true".equals(get(key));
	}
}
