/*
 * Runs version-check outcomes on the handler's thread. It first closes the activity's progress
 * dialog if it is showing. It then shows either the update dialog with the download address or a
 * toast.
 */
package com.norvinix.carmaster.activity.user;

import android.os.Handler;
import android.os.Message;

import com.norvinix.carmaster.util.ToastUtil;

/**
 * 版本检查结果：1 有新版本（obj 为下载地址），2 已是最新版本，3 检查失败
 */
class SettingHandler extends Handler {
    static final int MSG_NEW_VERSION = 1;
    static final int MSG_LATEST = 2;
    static final int MSG_CHECK_FAILED = 3;

    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed for every message, including unknown codes, so it is cleared
        // whatever the outcome.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case MSG_NEW_VERSION:
                // msg.obj is cast to String: the url posted by UpdateCheckCallback.
                activity.showUpdateDialog(activity.buildUpdateInfo(), (String) msg.obj);
                break;
            case MSG_LATEST:
                ToastUtil.show(activity, "已是最新版本");
                break;
            case MSG_CHECK_FAILED:
                ToastUtil.show(activity, "检查更新失败，请检查网络！");
                break;
            default:
                break;
        }
    }
}
