package com.norvinix.carmaster.util;

/**
 * 屏幕参数，启动时由 AppInitializer 填写
 */
public class AppConfig {
	/** 屏幕宽度(px) */
	public static int screenWidth;
	/** 屏幕高度(px) */
	public static int screenHeight;
	/** 屏幕密度 */
	public static float density;
}
