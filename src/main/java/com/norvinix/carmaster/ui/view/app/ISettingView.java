package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 设置
 */
public interface ISettingView extends IBaseView {
    /**
     * 设置app版本号
     * @param version app版本号
     * */
    void setVersion(String version);

    /**
     * 设置新版本提示视图可见性
     * @param shouldVisible true可见，否则不可见
     * */
    void setNewVersionTipsVisible(boolean shouldVisible);

    /**
     * 显示更新升级对话框
     * @param content 更新升级内容提示
     * @param isForceUpdate 是否强制更新
     * */
    void showUpdateDialog(String content, boolean isForceUpdate);

    /**
     * 显示app升级进度对话框
     * */
    void showAppUpdateProgressDialog();

    /**
     * 设置app升级进度
     * @param progress 进度值{@code 0-100}
     * */
    void setAppUpdateProgress(int progress);

    /**
     * 关闭app升级进度对话框
     * */
    void dismissAppUpdateProgressDialog();
}
