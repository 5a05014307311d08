package com.norvinix.carmaster.presenter.base;

/**
 * Presenter 层基类接口
 **/

public interface IBasePresenter {

    /**
     * 加载失败，点击重新加载的事件处理
     */
    void onRetryClickListener();

    /**
     * 按返回键的处理
     */
    void onBackPressed();

    /**
     * 发送事件
     * @param event
     */
    void sendNormalEvent(Object event);

    /**
     * 发送粘性事件
     * @param event
     */
    void sendStickyEvent(Object event);

    /**
     * 接收事件
     * @param event
     */
    void receiveEvent(Object event);

}
