/*
 * Process-wide wrapper over one private SharedPreferences file. A lazily built singleton exposes
 * typed getters with fixed defaults, and save methods that each write a single key.
 */
package com.norvinix.carmaster.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvinix.carmaster.MaintainApp;

/**
 * 应用设置（SharedPreferences）
 * userId、token、currentCityId、autoId、autoName、app_has_new_version 等
 */
public class AppSetting {

    private static final String SETTING_NAME = "app_setting";

    private static AppSetting mInstance;

    private SharedPreferences mPreferences;

    private AppSetting(Context context) {
        mPreferences = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Built on first call from the application context, so MaintainApp must already be created;
     * the lock stops two threads from building two instances.
     */
    public static AppSetting getInstance() {
        if (mInstance == null) {
            synchronized (AppSetting.class) {
                if (mInstance == null) {
                    mInstance = new AppSetting(MaintainApp.getInstance());
                }
            }
        }
        return mInstance;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Returns defValue when the key was never saved; getInt(key) uses 0, so a stored 0 and a
     * missing key look the same.
     */
    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    /**
     * 没有保存过时返回空字符串
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void save(String key, int value) {
        // apply() writes to disk in the background, while the new value can be read at once from
        // this same object.
        mPreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 清空所有设置
     */
    public void clearAllAppSetting() {
        // Removes every key in this settings file only.
        mPreferences.edit().clear().apply();
    }
}
