package com.norvinix.carmaster.presenter.user;

import com.norvinix.carmaster.presenter.base.IBasePresenter;

/**
 * 启动页表示层接口
 */
public interface IStartPagePresenter extends IBasePresenter {

    /**
     * 启动页动画执行完成回调
     */
    void onAnimationFinish();
}
