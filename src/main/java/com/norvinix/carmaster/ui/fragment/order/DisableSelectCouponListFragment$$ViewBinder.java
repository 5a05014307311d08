/*
 * Binds the operate bar for the coupon list that shows no cancel or confirm buttons, on top of the
 * base list binder's views.
 */
package com.norvinix.carmaster.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.fragment.base.BaseListFragment$$ViewBinder;

public class DisableSelectCouponListFragment$$ViewBinder<T extends DisableSelectCouponListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The bar is still a required view, so the shared coupon layout must contain it even though
    // this fragment hides it.
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the bar is cleared here; the base binder clears the list views.
    target.llOperate = null;
  }
}
