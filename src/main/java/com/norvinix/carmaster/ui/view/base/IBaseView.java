package com.norvinix.carmaster.ui.view.base;

/**
 * 视图层基接口
 */
public interface IBaseView {

    /**
     * 提示信息
     * @param msg  提示内容
     * @param type 1 警告，2 错误，3 成功（UToast.TYPE_*）
     */
    void showTips(String msg, int type);

    /**
     * 显示加载对话框
     */
    void showProgressDialog();

    /**
     * 关闭加载对话框
     */
    void dismissProgressDialog();

    /**
     * 关闭页面
     */
    void finish();

    /**
     * 显示内容视图
     */
    void showContentView();

    /**
     * 显示空数据视图
     */
    void showEmptyView();

    /**
     * 显示空数据视图
     * @param tips 空数据提示
     */
    void showEmptyView(String tips);

    /**
     * 显示加载失败视图
     */
    void showErrView();

    /**
     * 显示加载中视图
     */
    void showLoadingView();

    /**
     * 状态视图是否可见，不可见时显示内容
     */
    void setStatusViewVisible(boolean visible);

    /**
     * 设置标题栏
     * @param title     标题
     * @param rightText 右侧文字，为空时隐藏
     * @param showBack  是否显示返回按钮
     */
    void setToolbarTitle(String title, String rightText, boolean showBack);
}
