/*
 * Connects the my-oil-card screen's layout to its activity: after the base list binder runs, it
 * finds the ivOilCardBinding view and routes its clicks to onOilCardBindingClick.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class MyOilCardActivity$$ViewBinder<T extends MyOilCardActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Binding fails with the quoted description if the layout lacks this view, and the debouncing
    // listener drops a second tap that arrives while the first is still being handled.
    view = finder.findRequiredView(source, R.id.ivOilCardBinding, "method 'onOilCardBindingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOilCardBindingClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
