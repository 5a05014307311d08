package com.norvinix.carmaster.ui.view.user;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 启动页面视图
 */
public interface IStarPageView extends IBaseView {

    /**
     * 开始动画
     * @param time
     */
    void startPageAnimation(long time);

}
