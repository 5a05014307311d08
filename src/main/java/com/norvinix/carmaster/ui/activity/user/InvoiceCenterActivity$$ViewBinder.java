/*
 * Binds no fields of its own: after the base list binding it only attaches a debounced click
 * listener to the add-invoice view that calls onAddInvoiceClick, and unbind just defers to the
 * base.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class InvoiceCenterActivity$$ViewBinder<T extends InvoiceCenterActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Throws if the layout lacks this id, naming the handler method in the error.
    view = finder.findRequiredView(source, R.id.llAddInvoice, "method 'onAddInvoiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddInvoiceClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
