package com.norvinix.carmaster.ui.view.user;

import android.graphics.Bitmap;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * ScreenshotActivity视图接口
 */
public interface IScreenshotView extends IBaseView {

    /**
     * 添加图片到布局
     *
     */
    void addClipImageLayout(Bitmap bitmap);

}
