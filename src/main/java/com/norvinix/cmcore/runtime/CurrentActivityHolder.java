/*
 * One shared static slot with no synchronization; readers get whatever activity was written to it
 * last.
 */
package com.norvinix.cmcore.runtime;

import android.app.Activity;

/**
 * 当前在前台的页面，由 BaseActivity.onResume 设置；加载框显示在它上面。
 */
public class CurrentActivityHolder {
	public static Activity activity;
}
