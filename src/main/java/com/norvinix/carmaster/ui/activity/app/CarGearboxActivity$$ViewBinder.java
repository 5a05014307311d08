/*
 * Binds CarGearboxActivity's llCarModelBody to its layout and wires vBack to onBackClick and bBack
 * to onBack, once the base list binder has filled the inherited fields.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class CarGearboxActivity$$ViewBinder<T extends CarGearboxActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llCarModelBody, "field 'llCarModelBody'");
    target.llCarModelBody = finder.castView(view, R.id.llCarModelBody, "field 'llCarModelBody'");
    view = finder.findRequiredView(source, R.id.vBack, "method 'onBackClick'");
    // Each tap goes through DebouncingOnClickListener, which skips a click arriving too soon after
    // another; the final target is what lets the listener reach the activity.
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

    // Unbind clears only the panel field; both click listeners remain on their views.
    target.llCarModelBody = null;
  }
}
