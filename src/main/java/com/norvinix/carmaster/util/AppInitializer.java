/*
 * Copies the display's pixel width, height and density from the given context into the static
 * AppConfig fields; code that reads AppConfig before init runs sees the default 0.
 */
package com.norvinix.carmaster.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 启动时的初始化：记下屏幕参数
 */
public class AppInitializer {
	private static AppInitializer instance;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		AppConfig.screenWidth = dm.widthPixels;
		AppConfig.screenHeight = dm.heightPixels;
		AppConfig.density = dm.density;
	}
}
