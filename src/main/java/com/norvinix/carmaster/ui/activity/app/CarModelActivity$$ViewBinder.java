/*
 * Links CarModelActivity's llCarModelBody field to its view and sends taps on vBack and bBack to
 * onBackClick and onBack, after the base list binder runs.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llCarModelBody, "field 'llCarModelBody'");
    target.llCarModelBody = finder.castView(view, R.id.llCarModelBody, "field 'llCarModelBody'");
    view = finder.findRequiredView(source, R.id.vBack, "method 'onBackClick'");
    // DebouncingOnClickListener drops a click that comes too close after another, and the captured
    // final target receives the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The base unbind runs first, then the panel reference is dropped; the click listeners are
    // left in place.
    target.llCarModelBody = null;
  }
}
