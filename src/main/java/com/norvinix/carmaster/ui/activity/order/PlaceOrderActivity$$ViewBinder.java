/*
 * Binds the place-order screen's total-price and discount text views after the base list binder
 * has run. It also sends taps on the settle button to onSettlementClick through ButterKnife's
 * debouncing listener. The settle button has no field, so unbind clears only the two text views.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base list binder runs first, so the fields in BaseListActivity are bound before these.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = (View) finder.findRequiredView(source, R.id.tvPrivilege, "field 'tvPrivilege'");
    target.tvPrivilege = finder.castView(view, R.id.tvPrivilege, "field 'tvPrivilege'");
    // The settle button is bound for its click only, so no field stores it and unbind leaves it
    // alone.
    view = (View) finder.findRequiredView(source, R.id.tvSettlement, "method 'onSettlementClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettlementClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTotalPrice = null;
    target.tvPrivilege = null;
  }
}
