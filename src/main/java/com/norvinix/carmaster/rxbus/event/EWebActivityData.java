/*
 * Carries whether the web page's share button should be shown, together with a url and a title.
 * All three values are fixed at construction and read through getters.
 */
package com.norvinix.carmaster.rxbus.event;

/**
 * 设置 webActivity 右顶部分享按钮显示或隐藏
 */

public class EWebActivityData {

    private boolean isShowShare;
    private String url;
    private String title;

    public EWebActivityData(boolean isShowShare, String url, String title) {
        this.isShowShare = isShowShare;
        this.url = url;
        this.title = title;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
