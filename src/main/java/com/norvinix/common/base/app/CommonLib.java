/*
 * init takes a context but does nothing, so calling it any number of times has no effect.
 */
package com.norvinix.common.base.app;

import android.content.Context;

/**
 * 公共库初始化入口。EventCenter 与日志都是静态的，无需额外准备。
 */
public class CommonLib {

	public static void init(Context context) {
	}
}
