/*
 * Attaches a RemarkActivity to its views: after the base binder runs, bind stores the remark
 * EditText and sends debounced taps on the confirm view to onConfirmClick, and unbind clears the
 * field again.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    // The confirm view is not kept in a field, so unbind has nothing to null for it.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etRemark = null;
  }
}
