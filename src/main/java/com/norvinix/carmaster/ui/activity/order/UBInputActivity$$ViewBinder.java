/*
 * Connects a UBInputActivity to its views after the base binder has run. It stores the total-count
 * label, the usable-amount label and the input field, and it routes debounced taps on the
 * usable-amount label to onMaxUBUsageClick and on the confirm view to onConfirmClick. unbind nulls
 * the three stored fields.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class UBInputActivity$$ViewBinder<T extends UBInputActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvUBCount, "field 'tvUBCount'");
    target.tvUBCount = finder.castView(view, R.id.tvUBCount, "field 'tvUBCount'");
    // This label is both stored and clickable, so one lookup serves both the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvCanUsage, "field 'tvCanUsage' and method 'onMaxUBUsageClick'");
    target.tvCanUsage = finder.castView(view, R.id.tvCanUsage, "field 'tvCanUsage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMaxUBUsageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etUBCount, "field 'etUBCount'");
    target.etUBCount = finder.castView(view, R.id.etUBCount, "field 'etUBCount'");
    // The confirm view is only given a listener and never stored, so unbind leaves it out.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvUBCount = null;
    target.tvCanUsage = null;
    target.etUBCount = null;
  }
}
