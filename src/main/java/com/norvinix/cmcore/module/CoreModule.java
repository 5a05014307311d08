/*
 * init's only work is calling LoadingDialogHolder.getInstance, and the result is discarded.
 */
package com.norvinix.cmcore.module;

import com.norvinix.cmcore.handler.LoadingDialogHolder;

/**
 * 核心功能模块：启动时准备好请求处理器。
 */
public class CoreModule {

	public static void init() {
		LoadingDialogHolder.getInstance();
	}
}
