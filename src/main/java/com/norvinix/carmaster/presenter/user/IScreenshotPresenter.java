package com.norvinix.carmaster.presenter.user;

import android.graphics.Bitmap;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 长截图 表示层接口
 */
public interface IScreenshotPresenter extends IBasePresenter {
    /**
     * 保存截图
     * @param bitmap 截图
     */
    void savaScreenshot(Bitmap bitmap);
}
