/*
 * Read-only version check reply returned by checkAppVersion. It has no setters, and an absent
 * update_type reads as 0, which is neither of the two documented types.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 应用版本更新信息
 */
public class AppVersionUpdateInfo {

    private String new_version;  // 最新版本号
    private int update_type;  // 1 可选更新 2 强制更新
    private String version_desc;  // 更新说明
    private String url;  // 安装包下载地址

    public String getNew_version() {
        return new_version;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getUrl() {
        return url;
    }
}
