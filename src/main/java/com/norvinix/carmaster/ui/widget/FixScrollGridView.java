/*
 * A GridView that measures itself tall enough to show every row, so it can be placed inside a
 * scrolling parent.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容完全展开的 GridView，用在可滚动的父布局里
 */
public class FixScrollGridView extends GridView {

    public FixScrollGridView(Context context) {
        super(context);
    }

    public FixScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size is shifted right by two because a measure spec keeps its mode in the top two bits,
     * so the size must fit in the remaining thirty bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有行都显示出来
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
