/*
 * Binds the check report screen's views to CheckReportActivity fields and routes three button
 * clicks to its handler methods through ButterKnife's Finder. bind must run before the activity
 * touches any bound field, and it first lets the BaseActivity binder bind the inherited views.
 * unbind reverses the field assignments once the views are no longer used.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class CheckReportActivity$$ViewBinder<T extends CheckReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvMotorcycleType, "field 'tvMotorcycleType'");
    target.tvMotorcycleType = finder.castView(view, R.id.tvMotorcycleType, "field 'tvMotorcycleType'");
    view = finder.findRequiredView(source, R.id.llExaminingReportHeat, "field 'llExaminingReportHeat'");
    target.llExaminingReportHeat = finder.castView(view, R.id.llExaminingReportHeat, "field 'llExaminingReportHeat'");
    view = finder.findRequiredView(source, R.id.ibLeft, "method 'onLeftClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // steps the report only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ibRight, "method 'onRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "method 'onRetryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRetryClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five view fields are cleared; the click listeners stay attached to their views.
    target.group = null;
    target.viewPager = null;
    target.container = null;
    target.tvMotorcycleType = null;
    target.llExaminingReportHeat = null;
  }
}
