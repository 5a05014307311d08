/*
 * Version-check callback that parses the downloaded update file as key=value lines. When the
 * version differs, it fills the dialog and notification text fields on MainActivity and posts
 * MSG_NEW_VERSION to its handler. A failed request is only logged.
 */
package com.norvinix.carmaster.activity;

import android.os.Message;

import com.norvinix.cmcore.util.AppInfo;
import com.norvinix.common.util.log.Logger;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 解析升级信息文件（.ini）：
 * <pre>
 * [update]
 * version=新版本号
 * messages=更新说明，以“;”分行
 * url=安装包下载地址
 * force=1 强制更新，0 可跳过
 * </pre>
 * 版本号与当前版本不同时通知 MainHandler 提示升级
 */
class UpdateCheckCallback extends AjaxCallBack<String> {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String text) {
        String version = null;
        String messages = "";
        String url = null;
        boolean force = false;
        // Lines without '=' are skipped, such as the "[update]" header. Unknown keys are ignored,
        // and a repeated key keeps its last value.
        for (String line : text.split("\n")) {
            int index = line.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = line.substring(0, index).trim();
            // Only the first '=' splits the line, so a value may contain '='. For example, " url =
            // a=b " gives key "url" and value "a=b".
            String value = line.substring(index + 1).trim();
            if (key.equals("version")) {
                version = value;
            } else if (key.equals("messages")) {
                messages = value;
            } else if (key.equals("url")) {
                url = value;
            } else if (key.equals("force")) {
                // Only the exact value "1" means forced. "true", "yes" or an empty value all count
                // as skippable.
                force = value.equals("1");
            }
        }
        // A missing version or url aborts silently. Any version string other than the installed
        // name counts as new; for example, 2.0.1 against an installed 2.0.0 triggers the prompt.
        if (version == null || url == null || version.equals(AppInfo.getVersionName(activity))) {
            return;
        }
        // These fields are set before the message is sent, so the handler reads finished values
        // when it builds the dialog or notification.
        activity.newVersion = "发现新版本：" + version;
        activity.updateMessages = messages;
        activity.notificationTitle = "发现新版本";
        activity.notificationContentTitle = "新版本 " + version;
        activity.notificationContentText = "点击下载更新";

        // Sending through the handler moves the UI work onto the main thread.
        Message msg = activity.handler.obtainMessage(MainHandler.MSG_NEW_VERSION, url);
        msg.arg1 = force ? 1 : 0;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Logger.d(MainActivity.logTag, "update check failed: " + strMsg);
    }
}
