/*
 * Binds the two choice rows of the oil card main layout, llCNPC and llSNP, to onCNPCClick and
 * onSNPClick on OilCardMainActivity through debounced click listeners.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class OilCardMainActivity$$ViewBinder<T extends OilCardMainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing llCNPC or llSNP view makes bind fail with the quoted description. No fields are
    // assigned, so unbind only defers to the base binder.
    view = finder.findRequiredView(source, R.id.llCNPC, "method 'onCNPCClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCNPCClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSNP, "method 'onSNPClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSNPClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
