/*
 * Lets a ListView measure to the height of all its rows instead of a bounded height.
 */
package com.norvinix.carmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView
{

	public CustomListView(final Context context)
	{
		super(context);
	}

	public CustomListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomListView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is 536870911, which fits in a MeasureSpec beside its two mode bits;
	 * AT_MOST with it lets the list grow to its content.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		// 以最大可用高度测量，使列表完整展开
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
