/*
 * Thin wrappers over android.util.Log: d, i and w log at their levels, while debug, info, warn and
 * log forward to them, log at debug level. Every message passes through String.valueOf, so null
 * prints as the word null.
 */
package com.norvinix.common.util.log;

import android.util.Log;

/**
 * 日志工具：所有级别都写到 android.util.Log，参数为 (tag, msg)。
 */
public class Logger {

	public static void d(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, Object msg) {
		d(tag, msg);
	}

	public static void i(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, Object msg) {
		i(tag, msg);
	}

	public static void log(String tag, Object msg) {
		d(tag, msg);
	}

	public static void w(String tag, Object msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void warn(String tag, Object msg) {
		w(tag, msg);
	}
}
