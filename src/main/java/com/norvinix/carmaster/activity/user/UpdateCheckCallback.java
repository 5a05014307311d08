/*
 * Splits the update file line by line into keys and values. It then posts to the activity's
 * handler either MSG_NEW_VERSION with the url or MSG_LATEST. A download failure posts
 * MSG_CHECK_FAILED with the error text.
 */
package com.norvinix.carmaster.activity.user;

import com.norvinix.cmcore.util.AppInfo;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 解析升级信息文件（.ini，[update] 下的 version、messages、url、force 四项），
 * 版本号与当前版本不同时提示升级，否则提示已是最新版本
 */
class UpdateCheckCallback extends AjaxCallBack<String> {
    final SettingActivity activity;

    UpdateCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String text) {
        String version = null;
        String messages = "";
        String url = null;
        for (String line : text.split("\n")) {
            // Only lines containing = are read, so section headers are skipped. The first = splits
            // the line, so url=a=b gives the value a=b. Other keys, such as force, are ignored.
            int index = line.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = line.substring(0, index).trim();
            String value = line.substring(index + 1).trim();
            if (key.equals("version")) {
                version = value;
            } else if (key.equals("messages")) {
                messages = value;
            } else if (key.equals("url")) {
                url = value;
            }
        }
        // A missing version or url counts as up to date; any version text different from the
        // installed name, older or newer, offers an update.
        if (version == null || url == null || version.equals(AppInfo.getVersionName(activity))) {
            activity.postMessage(SettingHandler.MSG_LATEST, null);
            return;
        }
        activity.updateTitle = "发现新版本：" + version;
        activity.updateContent = messages;
        activity.postMessage(SettingHandler.MSG_NEW_VERSION, url);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.postMessage(SettingHandler.MSG_CHECK_FAILED, strMsg);
    }
}
