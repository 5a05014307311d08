/*
 * Connects a NorvinixCalendar to its inflated layout through ButterKnife. bind looks up each view
 * by resource id, casts it and stores it in the matching field of the target. It also sets click
 * listeners that call the target's previous-month, next-month and bottom-view handlers, and unbind
 * clears the four view fields again.
 */
package com.norvinix.carmaster.ui.widget.calendar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

/**
 * Binds the views and click handlers of NorvinixCalendar by resource id.
 */
public class NorvinixCalendar$$ViewBinder<T extends com.norvinix.carmaster.ui.widget.calendar.NorvinixCalendar>
  implements ButterKnife.ViewBinder<T>
{
  public NorvinixCalendar$$ViewBinder()
  {
  }

  /**
   * Each lookup is required, so a missing id stops binding; the text passed names the field or
   * method for that failure message.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1;
    View view2;
    View view3;
    view1 = (View)finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView)finder.castView(view1, R.id.tvDate, "field 'tvDate'");
    view2 = (View)finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (CalendarWidget)finder.castView(view2, R.id.calendarView, "field 'calendarView'");
    // This one view backs both the ibPreviousMonth field and the onPreviousMonthClick handler.
    view3 = (View)finder.findRequiredView(source, R.id.ibPreviousMonth, "field 'ibPreviousMonth' and method 'onPreviousMonthClick'");
    target.ibPreviousMonth = (ImageButton)finder.castView(view3, R.id.ibPreviousMonth, "field 'ibPreviousMonth'");

    // The handler runs from doClick of ButterKnife's DebouncingOnClickListener rather than from a
    // plain onClick.
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onPreviousMonthClick();
      }
    });
    
    View view4 = (View)finder.findRequiredView(source, R.id.ibNextMonth, "field 'ibNextMonth' and method 'onNextMonthClick'");
    
    target.ibNextMonth = (ImageButton)finder.castView(view4, R.id.ibNextMonth, "field 'ibNextMonth'");

    view4.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
    	  target.onNextMonthClick();
      }
    });
    
    ((View) finder.findRequiredView(source, R.id.bottomView, "method 'onBottomViewClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onBottomViewClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  public void unbind(T target)
  {
	    target.tvDate = null;
	    target.calendarView = null;
	    target.ibPreviousMonth = null;
	    target.ibNextMonth = null;
  }
}
