package com.norvinix.carmaster.utils;

import com.norvinix.carmaster.MaintainApp;

/**
 * 获取Android屏幕相关参数
 */
public class ScreenUtil {

    /**
     * 屏幕宽度 单位：像素
     */
    public static final int WIDTHPX = (int) MaintainApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    /**
     * 屏幕高度 单位：像素
     */
    public static final int HEIGHTPX = (int) MaintainApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    /**
     * 屏幕密度（0.75/1.0/1.5/2.0）
     */
    public static final float DENSITY = MaintainApp.getInstance().getResources().getDisplayMetrics().density;
}
