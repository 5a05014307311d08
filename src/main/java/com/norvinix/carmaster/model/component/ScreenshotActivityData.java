/*
 * Serializable holder for the image Uri passed to the screenshot screen. It is kept as a String,
 * which, unlike android.net.Uri, is Serializable.
 */
package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/**
 * @ClassName ScreenshotActivityData
 * @Description 截图页面所需的图片Uri
 */
public class ScreenshotActivityData implements Serializable {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
