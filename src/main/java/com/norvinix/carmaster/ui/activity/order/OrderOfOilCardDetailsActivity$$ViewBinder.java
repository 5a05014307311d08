/*
 * Binds the oil-card order details screen's views to the activity's fields with ButterKnife, after
 * the base binder has handled the shared fields. Four of the views also get click listeners:
 * cancel order, buy again, contact, and pay now. Each listener calls the matching handler on the
 * activity. bind needs the layout to be inflated already, because each id must resolve. unbind
 * clears the same thirteen fields.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class OrderOfOilCardDetailsActivity$$ViewBinder<T extends OrderOfOilCardDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so the fields declared in BaseActivity are set before these ones.
    super.bind(finder, target, source);

    // One local variable is reused for every lookup, and each lookup is followed by a cast into
    // its field.
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error. castView then checks that the view's type fits the field.
    view = (View) finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
    target.tvBusinessType = finder.castView(view, R.id.tvBusinessType, "field 'tvBusinessType'");
    view = (View) finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    view = (View) finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    // The description names both a field and a method because this view is stored and also takes
    // clicks.
    view = (View) finder.findRequiredView(source, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder' and method 'onCancellationOfOrderClick'");
    target.tvCancellationOfOrder = finder.castView(view, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder'");
    // ButterKnife's debouncing listener ignores taps that arrive before it re-enables itself, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it and call the activity's
        // handler.
        target.onCancellationOfOrderClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAgainPurchase, "field 'tvAgainPurchase' and method 'onAgainPurchaseClick'");
    target.tvAgainPurchase = finder.castView(view, R.id.tvAgainPurchase, "field 'tvAgainPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAgainPurchaseClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llRelation, "field 'llRelation' and method 'onRelationClick'");
    target.llRelation = finder.castView(view, R.id.llRelation, "field 'llRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRelationClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvActualPayment, "field 'tvActualPayment'");
    target.tvActualPayment = finder.castView(view, R.id.tvActualPayment, "field 'tvActualPayment'");
    view = (View) finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = (View) finder.findRequiredView(source, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'");
    target.tvConsigneeAddress = finder.castView(view, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'");
    // Pay-now button: its click hands the stored order id and outstanding amount to the presenter,
    // through onImmediatePaymentClick.
    view = (View) finder.findRequiredView(source, R.id.tvImmediatePayment, "field 'tvImmediatePayment' and method 'onImmediatePaymentClick'");
    target.tvImmediatePayment = finder.castView(view, R.id.tvImmediatePayment, "field 'tvImmediatePayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImmediatePaymentClick();
      }
    });
  }

  /**
   * Clears the base fields, then this class's fields, so the activity stops referencing its views.
   * Listeners already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvBusinessType = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvPhoneNumber = null;
    target.tvUserName = null;
    target.tvOrderNumber = null;
    target.tvCancellationOfOrder = null;
    target.tvAgainPurchase = null;
    target.llRelation = null;
    target.tvActualPayment = null;
    target.tvProductName = null;
    target.tvConsigneeAddress = null;
    target.tvImmediatePayment = null;
  }
}
