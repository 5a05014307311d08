/*
 * A click on the update button closes the update dialog and calls startUpdateService with false
 * and the stored download URL.
 */
package com.norvinix.carmaster.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * 立即更新：关闭对话框并启动下载服务
 */
class StartUpdateListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;
    final String downloadUrl;

    StartUpdateListener(SettingActivity activity, Dialog dialog, String downloadUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startUpdateService(false, downloadUrl);
    }
}
