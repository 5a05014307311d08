/*
 * Binds the order detail screen's views from a layout source onto the activity's fields and wires
 * four of them to click handlers. bind first lets the BaseListActivity binder handle the inherited
 * fields. It then looks up each id, casts the view to the field's type and assigns it. The quoted
 * text names the field or method in the error raised when an id is missing. unbind clears the same
 * nineteen fields after the superclass clears its own, so bind must run before the views are used.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

/**
 * T is bounded to the detail activity, so every field and handler method set below must exist on
 * it with a matching view type.
 */
public class OrderOfCosmeticDetailsActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.order.OrderOfCosmeticDetailsActivity> extends com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base binder first fills the list-screen fields the target inherits before this
    // class adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    // castView converts the found view to the field's declared type and reports the same
    // description if the types do not match.
    target.tvBusinessType = finder.castView(view, R.id.tvBusinessType, "field 'tvBusinessType'");
    view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    view = finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tvVinNumber, "field 'tvVinNumber'");
    target.tvVinNumber = finder.castView(view, R.id.tvVinNumber, "field 'tvVinNumber'");
    view = finder.findRequiredView(source, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    target.tvPlateNumber = finder.castView(view, R.id.tvPlateNumber, "field 'tvPlateNumber'");
    view = finder.findRequiredView(source, R.id.tvMotorcycleType, "field 'tvMotorcycleType'");
    target.tvMotorcycleType = finder.castView(view, R.id.tvMotorcycleType, "field 'tvMotorcycleType'");
    view = finder.findRequiredView(source, R.id.tvSubmitDate, "field 'tvSubmitDate'");
    target.tvSubmitDate = finder.castView(view, R.id.tvSubmitDate, "field 'tvSubmitDate'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvStoreService, "field 'tvStoreService'");
    target.tvStoreService = finder.castView(view, R.id.tvStoreService, "field 'tvStoreService'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    // This view is both stored in a field and given a click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder' and method 'onCancellationOfOrderClick'");
    target.tvCancellationOfOrder = finder.castView(view, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder'");
    // The debouncing listener filters rapid repeated clicks and calls the activity's handler,
    // ignoring the clicked view argument.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancellationOfOrderClick();
        }
      });
    // Same pattern as above: store the view, then route its clicks to the rebooking handler.
    view = finder.findRequiredView(source, R.id.tvAgainPurchase, "field 'tvAgainPurchase' and method 'onAgainPurchaseClick'");
    target.tvAgainPurchase = finder.castView(view, R.id.tvAgainPurchase, "field 'tvAgainPurchase'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAgainPurchaseClick();
        }
      });
    // The contact row is a LinearLayout, so the cast here targets that type rather than TextView.
    view = finder.findRequiredView(source, R.id.llRelation, "field 'llRelation' and method 'onRelationClick'");
    target.llRelation = finder.castView(view, R.id.llRelation, "field 'llRelation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRelationClick();
        }
      });
    // The payment button's clicks go to the handler that asks the presenter to start payment.
    view = finder.findRequiredView(source, R.id.tvImmediatePayment, "field 'tvImmediatePayment' and method 'onImmediatePaymentClick'");
    target.tvImmediatePayment = finder.castView(view, R.id.tvImmediatePayment, "field 'tvImmediatePayment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onImmediatePaymentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLeftButton, "field 'rlLeftButton'");
    target.rlLeftButton = finder.castView(view, R.id.rlLeftButton, "field 'rlLeftButton'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every field drops the activity's references to the views, so they cannot be used
    // after unbinding.
    target.tvBusinessType = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvVinNumber = null;
    target.tvPlateNumber = null;
    target.tvMotorcycleType = null;
    target.tvSubmitDate = null;
    target.tvStoreAddress = null;
    target.tvStoreService = null;
    target.tvPhoneNumber = null;
    target.tvUserName = null;
    target.tvOrderStatus = null;
    target.tvOrderNumber = null;
    target.tvCancellationOfOrder = null;
    target.tvAgainPurchase = null;
    target.llRelation = null;
    target.tvImmediatePayment = null;
    target.rlLeftButton = null;
    target.tvRemark = null;
  }
}
