/*
 * Full-screen splash screen whose image fade is driven by SplashPresenter. The presenter calls
 * alphaAnimate, and when the fade finishes the activity tells it through animationEnd. The
 * activity also reports its resume and pause to the JPush SDK.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.app.SplashPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.ISplashView;
import com.norvinix.carmaster.utils.SimpleAnimationListener;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {
    @Bind(R.id.ivSplash)
    ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is marked full-screen before super.onCreate runs, so the base class's setup
        // already happens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SplashPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Nothing to set up; the screen waits for the presenter to call alphaAnimate.
     */
    @Override
    protected void initialize() {

    }

    @Override
    public void alphaAnimate(float fromAlpha, float toAlpha, long durationMillis) {
        // For example, alphaAnimate(0f, 1f, 2000) fades ivSplash in from transparent over two
        // seconds and then calls the presenter. The listener is attached after startNow and still
        // fires, because the end is only reported after the animation has run while the view
        // draws.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(durationMillis);
        ivSplash.setAnimation(alphaAnimation);
        alphaAnimation.startNow();
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mPresenter.animationEnd();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told of each resume and pause, which keeps the SDK informed of when this
        // activity is in the foreground.
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

    }
}
