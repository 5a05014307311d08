/*
 * Read-only home banner item with an image address, a title and the page opened on tap; each is
 * null if omitted.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 首页Banner
 */
public class Banner {

    private String img;  // 图片地址
    private String title;  // 标题
    private String url;  // 点击打开的网页地址

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
