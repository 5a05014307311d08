package com.norvinix.carmaster.presenter.user;

import android.content.Intent;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 个人资料 表示层接口
 */
public interface IPersonalDataPresenter extends IBasePresenter {

    /**
     * 相机 点击事件
     */
    void cameraClick();

    /**
     * 保存图片 点击事件
     * @param path 图片路径
     */
    void save(String path);

    /**
     * 图片裁剪
     */
    void cropImage(int requestCode, Intent data);
}
