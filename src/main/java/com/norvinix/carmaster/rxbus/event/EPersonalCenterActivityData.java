/*
 * Event that carries refreshed user info, and optionally a new avatar Bitmap that callers can
 * check for null to tell an avatar change from a nickname change.
 */
package com.norvinix.carmaster.rxbus.event;

import android.graphics.Bitmap;

/**
 * 个人中心用户信息更新事件
 * 带头像图片时表示头像已修改，不带时表示昵称已修改
 */

public class EPersonalCenterActivityData extends ERefreshUserInfo {

    private Bitmap mBitmap;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
