/*
 * Connects the city picker's views to its activity. The two city text views are stored on the
 * activity and also get debounced click listeners. The cancel and confirm views only get
 * listeners. Each tap calls the matching activity handler, and unbinding nulls just the two stored
 * text views, since those are the only references kept.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

public class CityListActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.app.CityListActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both. If the id is missing, the lookup fails and reports that description.
    view = finder.findRequiredView(source, R.id.tvCityGZ, "field 'tvCityGZ' and method 'onGZItemClick'");
    target.tvCityGZ = finder.castView(view, R.id.tvCityGZ, "field 'tvCityGZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGZItemClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvCitySZ, "field 'tvCitySZ' and method 'onSZItemClick'");
    target.tvCitySZ = finder.castView(view, R.id.tvCitySZ, "field 'tvCitySZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSZItemClick();
        }
      });
    // Cancel and confirm are looked up only to attach listeners. Nothing is stored for them, so
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvEnsure, "method 'onEnsureClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEnsureClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCityGZ = null;
    target.tvCitySZ = null;
  }
}
