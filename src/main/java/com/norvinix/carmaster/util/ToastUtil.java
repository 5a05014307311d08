/*
 * Shows a short-duration Toast for either a message string or a string resource id.
 */
package com.norvinix.carmaster.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短提示
 */
public class ToastUtil {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
