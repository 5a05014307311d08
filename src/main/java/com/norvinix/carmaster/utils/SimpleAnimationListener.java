/*
 * Gives all three animation listener callbacks empty bodies, so a subclass overrides only the
 * callbacks it actually needs.
 */
package com.norvinix.carmaster.utils;

import android.view.animation.Animation;

/**
 * 动画监听的空实现，按需重写
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
