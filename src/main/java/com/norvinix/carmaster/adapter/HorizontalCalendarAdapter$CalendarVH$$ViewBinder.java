/*
 * Binds and releases the single view field of HorizontalCalendarAdapter.CalendarVH for
 * ButterKnife. bind looks up R.id.tvAppointmentTime as a required view, failing with the field
 * description if it is absent, and casts it into the holder. unbind nulls the field.
 */
package com.norvinix.carmaster.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class HorizontalCalendarAdapter$CalendarVH$$ViewBinder<T extends HorizontalCalendarAdapter.CalendarVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
    target.tvAppointmentTime = finder.castView(view, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
  }

  @Override public void unbind(T target) {
    target.tvAppointmentTime = null;
  }
}
