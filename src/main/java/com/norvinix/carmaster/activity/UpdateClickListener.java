/*
 * Click handler for the upgrade dialog's update button. It closes the dialog and then passes the
 * URL from the update file to MainActivity's download service.
 */
package com.norvinix.carmaster.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 升级对话框的“更新”按钮：关闭对话框并开始下载
 */
class UpdateClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final String downloadUrl;

    UpdateClickListener(MainActivity activity, Dialog dialog, String downloadUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the download starts, so the user is not left on a stale
        // prompt.
        dialog.dismiss();
        activity.startDownloadService(downloadUrl);
    }
}
