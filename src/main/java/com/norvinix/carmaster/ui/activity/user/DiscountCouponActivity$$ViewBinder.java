/*
 * Wires a DiscountCouponActivity to its layout through ButterKnife. bind lets the list base binder
 * run first, then looks up each required view by resource id, casts it to the field's type and
 * stores it on the activity. It also attaches debounced click listeners that forward to the
 * activity's three tab handlers. unbind clears the same fields after the base unbind, and bind
 * must have run before any of these fields are read.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class DiscountCouponActivity$$ViewBinder<T extends DiscountCouponActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited list fields are set before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is not in the layout, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.tvUnused, "field 'tvUnused'");
    target.tvUnused = finder.castView(view, R.id.tvUnused, "field 'tvUnused'");
    view = finder.findRequiredView(source, R.id.tvHaveExpired, "field 'tvHaveExpired'");
    target.tvHaveExpired = finder.castView(view, R.id.tvHaveExpired, "field 'tvHaveExpired'");
    view = finder.findRequiredView(source, R.id.tvHasBeenUsed, "field 'tvHasBeenUsed'");
    target.tvHasBeenUsed = finder.castView(view, R.id.tvHasBeenUsed, "field 'tvHasBeenUsed'");
    view = finder.findRequiredView(source, R.id.tvUnusedNumber, "field 'tvUnusedNumber'");
    target.tvUnusedNumber = finder.castView(view, R.id.tvUnusedNumber, "field 'tvUnusedNumber'");
    view = finder.findRequiredView(source, R.id.tvHaveExpiredNumber, "field 'tvHaveExpiredNumber'");
    target.tvHaveExpiredNumber = finder.castView(view, R.id.tvHaveExpiredNumber, "field 'tvHaveExpiredNumber'");
    view = finder.findRequiredView(source, R.id.tvHasBeenUsedNumber, "field 'tvHasBeenUsedNumber'");
    target.tvHasBeenUsedNumber = finder.castView(view, R.id.tvHasBeenUsedNumber, "field 'tvHasBeenUsedNumber'");
    // The three selection indicators are declared as plain View, so they are stored directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.vUnusedPitchOn, "field 'vUnusedPitchOn'");
    target.vUnusedPitchOn = view;
    view = finder.findRequiredView(source, R.id.vHaveExpiredPitchOn, "field 'vHaveExpiredPitchOn'");
    target.vHaveExpiredPitchOn = view;
    view = finder.findRequiredView(source, R.id.vHasBeenUsedPitchOn, "field 'vHasBeenUsedPitchOn'");
    target.vHasBeenUsedPitchOn = view;
    view = finder.findRequiredView(source, R.id.llCouponHead, "field 'llCouponHead'");
    target.llCouponHead = finder.castView(view, R.id.llCouponHead, "field 'llCouponHead'");
    // The tab containers are not kept as fields; only a click listener is attached to each, naming
    // the handler method in any lookup error.
    view = finder.findRequiredView(source, R.id.llUnused, "method 'onUnusedClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnusedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llHaveExpired, "method 'onHaveExpiredClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHaveExpiredClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llHasBeenUsed, "method 'onHasBeenUsedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHasBeenUsedClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.tvUnused = null;
    target.tvHaveExpired = null;
    target.tvHasBeenUsed = null;
    target.tvUnusedNumber = null;
    target.tvHaveExpiredNumber = null;
    target.tvHasBeenUsedNumber = null;
    target.vUnusedPitchOn = null;
    target.vHaveExpiredPitchOn = null;
    target.vHasBeenUsedPitchOn = null;
    target.llCouponHead = null;
  }
}
