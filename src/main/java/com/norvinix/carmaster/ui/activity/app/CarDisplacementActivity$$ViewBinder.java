/*
 * Binds CarDisplacementActivity's llCarModelBody and routes taps on vBack and bBack to onBackClick
 * and onBack, after the base list binder has bound the inherited fields.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class CarDisplacementActivity$$ViewBinder<T extends CarDisplacementActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llCarModelBody, "field 'llCarModelBody'");
    target.llCarModelBody = finder.castView(view, R.id.llCarModelBody, "field 'llCarModelBody'");
    view = finder.findRequiredView(source, R.id.vBack, "method 'onBackClick'");
    // DebouncingOnClickListener ignores a click that follows an earlier one too closely; target is
    // final so this listener can capture it.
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

    // Only the field is cleared here; the click listeners stay attached to their views.
    target.llCarModelBody = null;
  }
}
