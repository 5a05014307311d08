/*
 * A ViewPager that can turn pages about their vertical axis while the user swipes. The adapter
 * registers each position's page object through setObjectForPosition. onPageScrolled and
 * setAnimateTablet then find the left and right views with findViewFromObject, which matches that
 * object against the current children. The rotation only runs once setTransitionEffect picks
 * Tablet.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 带翻页动画的 ViewPager（Tablet：页面像平板一样绕竖轴转动）。
 * <p>
 * 适配器在 instantiateItem 中调用 setObjectForPosition 登记每个位置的页面，
 * 动画和 destroyItem 通过 findViewFromObject 按位置找到页面。
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        Tablet
    }

    /**
     * Tablet 效果中页面的最大转角
     */
    private static final float TABLET_ROTATION = 30.0f;

    private TransitionEffect mEffect = TransitionEffect.Standard;
    /**
     * Maps a page position to the object the adapter registered; a later registration for the same
     * position replaces the earlier one, and nothing here removes entries.
     */
    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * 该位置登记的页面，不在 ViewPager 中时返回 null
     */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (obj == null || adapter == null) {
            return null;
        }
        // Only pages the ViewPager currently holds as children can match, so a registered position
        // outside that range still returns null.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 数据刷新后把 position 处的页面摆正，右边的页面转到起始角度（Tablet 效果静止时的样子）
     */
    public void setAnimateTablet(int position) {
        animateTablet(findViewFromObject(position), findViewFromObject(position + 1), 0);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        if (mEffect == TransitionEffect.Tablet) {
            // Here position is the page at the left edge and offset runs from 0 to 1; at offset
            // 0.5 the left page turns to 15 degrees and the right page to -15.
            animateTablet(findViewFromObject(position), findViewFromObject(position + 1), offset);
        }
    }

    /**
     * 左边的页面从 0 度转到 30 度，右边的页面从 -30 度转回 0 度
     */
    private void animateTablet(View left, View right, float positionOffset) {
        if (left != null) {
            rotateY(left, TABLET_ROTATION * positionOffset);
        }
        if (right != null) {
            rotateY(right, -TABLET_ROTATION * (1 - positionOffset));
        }
    }

    /**
     * The pivot sits at the centre so the page turns about its own middle line.
     */
    private void rotateY(View view, float rotation) {
        view.setPivotX(view.getMeasuredWidth() * 0.5f);
        view.setPivotY(view.getMeasuredHeight() * 0.5f);
        view.setRotationY(rotation);
    }
}
