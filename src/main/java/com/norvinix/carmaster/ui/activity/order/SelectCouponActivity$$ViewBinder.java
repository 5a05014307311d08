/*
 * Wires a SelectCouponActivity to its views after the base binder has run. The two tab labels are
 * stored, and each gets a debounced click listener that calls the matching tab handler. The two
 * divider views are stored as plain View references without a cast. unbind nulls all four fields
 * once the base binder has cleared its own.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView fails if the view is not the declared field type.
    view = finder.findRequiredView(source, R.id.tvAvailableCoupon, "field 'tvAvailableCoupon' and method 'onAvailableCouponTabClick'");
    target.tvAvailableCoupon = finder.castView(view, R.id.tvAvailableCoupon, "field 'tvAvailableCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvailableCouponTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvDisabledCoupon, "field 'tvDisabledCoupon' and method 'onDisableCouponTabClick'");
    target.tvDisabledCoupon = finder.castView(view, R.id.tvDisabledCoupon, "field 'tvDisabledCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDisableCouponTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.availableCouponDivider, "field 'availableCouponDivider'");
    target.availableCouponDivider = view;
    view = finder.findRequiredView(source, R.id.disabledCouponDivider, "field 'disabledCouponDivider'");
    target.disabledCouponDivider = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAvailableCoupon = null;
    target.tvDisabledCoupon = null;
    target.availableCouponDivider = null;
    target.disabledCouponDivider = null;
  }
}
