/*
 * Gesture listener whose scroll callback reports true only for movement that is mostly vertical.
 */
package com.norvinix.carmaster.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 只有竖直方向的滑动才交给 CustomScrollView 拦截
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final CustomScrollView scrollView;

	ScrollGestureListener(final CustomScrollView scrollView)
	{
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		// Magnitudes are compared, so direction is ignored: dy -12 with dx 5 gives true, while a
		// tie of 8 and 8 gives false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
