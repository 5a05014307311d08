/*
 * Binds the payment result screen's eight display views to the activity's fields, after the base
 * binder has run. It also routes taps on the go-home and personal-centre views to their handlers
 * through ButterKnife's debouncing listener. unbind clears only the fields bound here.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields shared from BaseActivity are ready before this
    // screen's own.
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvPayTips, "field 'tvPayTips'");
    target.tvPayTips = finder.castView(view, R.id.tvPayTips, "field 'tvPayTips'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.llStoreAddress, "field 'llStoreAddress'");
    target.llStoreAddress = finder.castView(view, R.id.llStoreAddress, "field 'llStoreAddress'");
    view = (View) finder.findRequiredView(source, R.id.tvShopAddress, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tvShopAddress, "field 'tvShopAddress'");
    view = (View) finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.llPhone, "field 'llPhone'");
    view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tvRealPay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tvRealPay, "field 'tvRealPay'");
    view = (View) finder.findRequiredView(source, R.id.tvPayStatus, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tvPayStatus, "field 'tvPayStatus'");
    // This view is bound only for its click, with no field. That is why the description names just
    // the method and unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tvToHomeView, "method 'onToHomeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToHomeClick();
      }
    });
    // Same pattern as the home view: a click-only binding that calls onToPersonalCenterClick.
    view = (View) finder.findRequiredView(source, R.id.tvToPersonalCenterView, "method 'onToPersonalCenterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToPersonalCenterClick();
      }
    });
  }

  /**
   * Nulls the eight display fields after the base unbind. The two click-only views have no field
   * to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPayTips = null;
    target.tvOrderNum = null;
    target.llStoreAddress = null;
    target.tvShopAddress = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.tvRealPay = null;
    target.tvPayStatus = null;
  }
}
