package com.norvinix.carmaster.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.FixScrollGridView;
import com.norvinix.carmaster.ui.widget.calendar.NorvinixCalendar;

public class AppointTimeSelectActivity$$ViewBinder<T extends AppointTimeSelectActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class views are bound first, then the date header, the calendar icon and the
        // two lists.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");

        // The calendar icon is both a field, so its image can be swapped, and a click target that
        // toggles the calendar.
        view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onCalendarIconClick'");
        target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onCalendarIconClick();
                    }
                });

        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");

        view = finder.findRequiredView(source, R.id.rvHorizontalCalendar, "field 'rvHorizontalCalendar'");
        target.rvHorizontalCalendar = finder.castView(view, R.id.rvHorizontalCalendar, "field 'rvHorizontalCalendar'");

        view = finder.findRequiredView(source, R.id.gvAppointmentTime, "field 'gvAppointmentTime'");
        target.gvAppointmentTime = finder.castView(view, R.id.gvAppointmentTime, "field 'gvAppointmentTime'");

        // The confirm button is bound only as a click target; it gets no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onConfirmClick();
                    }
                });
    }

    /**
     * Listeners on ivRight and tvConfirm are not removed, so a tap after unbind still calls into
     * the target.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvDate = null;
        target.ivRight = null;
        target.calendar = null;
        target.rvHorizontalCalendar = null;
        target.gvAppointmentTime = null;
    }

}
