/*
 * Wires the car-year screen's views to its activity. After the base list bindings run, it stores
 * the collapsible body layout on the activity and gives the two back views debounced click
 * listeners that call the activity's handlers. Unbinding clears only the body field, because the
 * activity keeps no reference to the back views.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

public class CarParticularYearActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.app.CarParticularYearActivity> extends com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.llCarModelBody, "field 'llCarModelBody'");
    target.llCarModelBody = finder.castView(view, R.id.llCarModelBody, "field 'llCarModelBody'");
    view = finder.findRequiredView(source, R.id.vBack, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bBack, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBack();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llCarModelBody = null;
  }
}
