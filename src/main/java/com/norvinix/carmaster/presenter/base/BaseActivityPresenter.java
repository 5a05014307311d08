/*
 * Base for activity presenters: it holds the context and view, subscribes to the app bus on
 * construction, runs loadData from onCreate and unsubscribes in onDestroy. Normal and sticky
 * events both reach receiveEvent. A finish event carries the sender's context class simple name,
 * and each subscribed activity presenter whose context class name differs finishes its view, so
 * one screen can close the others of a flow.
 */
package com.norvinix.carmaster.presenter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.norvinix.carmaster.MaintainApp;
import com.norvinix.carmaster.rxbus.event.EActivityFinish;
import com.norvinix.carmaster.ui.view.base.IBaseView;

import java.io.Serializable;

import rx.functions.Action1;

/**
 * Presenter 层基类
 **/

public abstract class BaseActivityPresenter<V extends IBaseView> implements IBasePresenter{

    protected Context mContext;
    protected V mView;

    public BaseActivityPresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;

        // Runs from the constructor, so the subscription exists before onCreate and loadData;
        // subclass fields set in their own constructors are not yet assigned at this point.
        subscriberEvent();
    }

    protected abstract void loadData();

    /**
     * 订阅事件
     */
    protected void subscriberEvent(){
        // The normal and sticky subscriptions share one handler, so subclasses override
        // receiveEvent once for both.
        MaintainApp.getInstance().getRxBus().subscribeNormalEvent(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                receiveEvent(o);
            }
        });
        MaintainApp.getInstance().getRxBus().subscribeStickyEvent(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                receiveEvent(o);
            }
        });

    }


    public void onCreate(Bundle savedInstanceState) {
        loadData();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {

        // Removes the subscriptions keyed by this presenter; subclasses that override onDestroy,
        // as SettingPresenter does, must call super or the presenter stays subscribed.
        MaintainApp.getInstance().getRxBus().unSubscribe(this);
    }

    /**
     * 页面功能完毕 关闭整个流程的页面
     */
    public void sendFinishActivityEvent(){
        // The name is the simple class name of mContext, which receiveEvent compares to decide who
        // finishes.
        MaintainApp.getInstance().getRxBus().sendNormalEvent(new EActivityFinish(mContext.getClass()
                .getSimpleName()));
    }

    @Override
    public void sendNormalEvent(Object event){
        MaintainApp.getInstance().getRxBus().sendNormalEvent(event);
    }

    @Override
    public void sendStickyEvent(Object event){
        MaintainApp.getInstance().getRxBus().sendStickyEvent(event);
    }

    @Override
    public void receiveEvent(Object event){
        if (event == null) {
            return;
        }
        //当前Activity关闭
        if (event instanceof EActivityFinish){
            EActivityFinish eActivityFinish = (EActivityFinish) event;
            // Only simple names are compared, so two context classes with the same simple name in
            // different packages count as the same screen.
            boolean isCloseCurrentActivity = TextUtils.equals(eActivityFinish.getName(),
                    mContext.getClass().getSimpleName());
            //不关闭自身,执行finish流程
            if (!isCloseCurrentActivity) {
                // The sender's own view is not finished here; the caller closes it separately, as
                // dismissAppUpdateDialog does.
                mView.finish();
            }

        }
    }

    protected Serializable getExtraData(){
        // The cast requires mContext to be an AppCompatActivity; the result is null when the
        // intent has no extras or no "data" entry.
        Bundle bundle = ((AppCompatActivity)mContext).getIntent().getExtras();
        return bundle != null ? bundle.getSerializable("data") : null;
    }

    /**
     * 加载失败，点击重新加载的事件处理
     */
    @Override
    public void onRetryClickListener(){

    }

    /**
     * 按返回键的处理
     */
    @Override
    public void onBackPressed(){
        // Back simply finishes the view; subclasses override this to add handling.
        mView.finish();
    }

}
