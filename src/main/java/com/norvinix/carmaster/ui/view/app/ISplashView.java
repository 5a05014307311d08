package com.norvinix.carmaster.ui.view.app;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 启动引导图
 */
public interface ISplashView extends IBaseView {
    /**
     * 透明度渐变动画
     * @param startAlpha 开始透明度
     * @param endAlpha 结束透明度
     * @param alphaDuration 动画时长
     * */
    void alphaAnimate(float startAlpha,float endAlpha,long alphaDuration);
}
