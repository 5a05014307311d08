/*
 * Holds the application context in a public static field; getPackageName reads from the context it
 * is passed, not from that field.
 */
package com.norvinix.cmcore.util;

import android.content.Context;

/**
 * 核心模块的全局上下文，由 Application 在启动时设置。
 */
public class CoreContext {
	public static Context appContext;

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
