/*
 * Binds the operate bar and routes taps on the cancel and confirm buttons to the fragment, on top
 * of the base list binder's views. The two button listeners are only attached; unbind leaves them
 * in place.
 */
package com.norvinix.carmaster.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.fragment.base.BaseListFragment$$ViewBinder;

public class SelectCouponListFragment$$ViewBinder<T extends SelectCouponListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    // The button is looked up as required, so a layout without tvCancel fails here with the method
    // name in the message.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    // The debouncing listener ignores further taps until a re-enable task it posts to the view has
    // run, so a fast double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Confirm is bound the same way, so onConfirmClick also runs at most once per debounce window.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared; the click listeners stay on the button views until those views
    // are discarded.
    target.llOperate = null;
  }
}
