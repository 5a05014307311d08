/*
 * A ScrollView that runs touch events through a GestureDetector built on ScrollGestureListener and
 * has no fading edges.
 */
package com.norvinix.carmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以侦测滑动的ScrollView
 * 
 */
public class CustomScrollView extends ScrollView
{

	private GestureDetector	gestureDetector;

	public CustomScrollView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev)
	{
		// The && short-circuits, so the detector sees an event only when ScrollView itself would
		// intercept it, and interception needs both to return true.
		return super.onInterceptTouchEvent(ev) && this.gestureDetector.onTouchEvent(ev);
	}

}
