/*
 * Main-thread handler that receives the version-check result posted by UpdateCheckCallback. It
 * shows either the upgrade dialog or, if the activity is finishing, a notification.
 */
package com.norvinix.carmaster.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理版本检查的结果：有新版本时弹出升级对话框，主页已关闭时改为通知栏提示
 */
class MainHandler extends Handler {
    /**
     * The message 'what' that UpdateCheckCallback sends. Its obj is the download URL and arg1 is
     * the force flag.
     */
    static final int MSG_NEW_VERSION = 1;

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NEW_VERSION:
                String downloadUrl = (String) msg.obj;
                // arg1 is 1 only when the update file had force=1. Any other value means the
                // update can be skipped.
                boolean forceUpdate = msg.arg1 == 1;
                // A finishing activity cannot show a dialog, so the notification carries the
                // download link instead.
                if (activity.isFinishing()) {
                    activity.showUpdateNotification(downloadUrl);
                } else {
                    activity.showUpdateDialog(activity.getUpdateInfo(), downloadUrl, forceUpdate);
                }
                break;
            default:
                break;
        }
    }
}
