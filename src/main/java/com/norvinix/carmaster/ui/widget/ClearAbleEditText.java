/*
 * Adds a clear button to an EditText: an icon in the right compound-drawable slot shows only while
 * the field is focused and non-empty, and a touch released on it empties the text. Focus and text
 * callbacks both drive setClearIconVisible, and onTouchEvent hit-tests the area of the right slot
 * before passing the event on.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norvinix.carmaster.R;

public class ClearAbleEditText extends EditText implements TextWatcher, View.OnFocusChangeListener
{
	private Drawable	clearDrawable;
	private boolean		focused;

	public ClearAbleEditText(final Context context)
	{
		this(context, null);
	}

	public ClearAbleEditText(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearAbleEditText(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		this.clearDrawable = getCompoundDrawables()[2];
		if (this.clearDrawable == null)
			this.clearDrawable = getResources().getDrawable(R.drawable.edit_delete);
		// setCompoundDrawables draws a drawable at its own bounds, so its intrinsic size is set
		// here once.
		this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
		this.setHintTextColor(Color.parseColor("#C1C1C1"));
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(final Editable s)
	{
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus)
	{
		this.focused = hasFocus;
		if (hasFocus)
			setClearIconVisible(getText().length() > 0);
		else
			setClearIconVisible(false);
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
		// Text changes are ignored while unfocused, so setText from code leaves the icon hidden.
		if (this.focused)
			setClearIconVisible(s.length() > 0);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// 抬起时落在右侧清除图标区域内则清空文本
		if (event.getAction() == MotionEvent.ACTION_UP)
			if (getCompoundDrawables()[2] != null)
			{
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				// x must fall between the end of the text area and the right padding: width 400,
				// right padding 10 and total right padding 60 allow 341 to 389.
				final boolean touchable = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
				if (touchable)
				{
					final int height = getCompoundDrawables()[2].getBounds().height();
					// The icon is centred vertically: a 100-pixel view with a 40-pixel icon gives
					// start 30, so y must lie between 31 and 69.
					final int start = (getHeight() - height) / 2;
					if (y > start && y < start + height)
						setText("");
				}
			}
		// This also runs after a clear, so EditText still handles the same touch.
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(final boolean visible)
	{
		final Drawable icon = visible ? this.clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);

	}

}
