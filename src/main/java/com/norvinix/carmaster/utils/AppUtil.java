/*
 * Returns the app's own PackageInfo with no extra flags, turning the checked NameNotFoundException
 * into an unchecked IllegalStateException so callers need no try/catch.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtil {

    /**
     * 获取当前应用的包信息（versionName、versionCode）
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 自身的包名总能找到
            throw new IllegalStateException(e);
        }
    }
}
