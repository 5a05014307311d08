/*
 * Logs the user out locally by resetting AppSetting and removing the cached user, car model and
 * order service entries.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;

import com.norvinix.carmaster.config.AppSetting;

/**
 * 登陆登出辅助工具类
 *  
 */
public class UserAuthUtil {

    /**
     * 清空登陆信息：
     * AppSetting
     * 用户信息
     * 车型信息
     * 服务信息
     */
    public static void clearLoginInfo(Context context) {
        AppSetting.getInstance().clearAllAppSetting();
        // Entries are removed by fixed key, so each key must match the one used when it was
        // cached.
        ASimpleCache.get().remove("userInfo");
        ASimpleCache.get().remove("selectCarModel");
        ASimpleCache.get().remove("placeOrderServiceInfo");
    }
}
