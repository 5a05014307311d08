/*
 * A FrameLayout subclass with only the two standard constructors; it adds no behaviour, so it lays
 * out and draws like a plain FrameLayout.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * JazzyViewPager 的页面容器，页面是它的第一个子 View（适配器的 isViewFromObject 据此判断）
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
