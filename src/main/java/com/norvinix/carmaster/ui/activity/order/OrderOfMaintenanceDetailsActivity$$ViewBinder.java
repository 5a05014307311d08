/*
 * Binds the order details screen's layout views to the activity's fields, and wires four of those
 * views so that a tap calls the matching handler on the activity. bind first lets the base list
 * binder bind its own views, then looks up each id in the source, casts the view to the field's
 * type and assigns it. unbind reverses this by nulling each field after the base binder has
 * unbound its own. bind must run before any handler or field is used, and unbind is meant to pair
 * with it when the screen goes away.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class OrderOfMaintenanceDetailsActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.order.OrderOfMaintenanceDetailsActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base list activity's views are bound before this class's own, so the base fields are
        // set up before the order-specific ones.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the description string names the field in that error; castView then casts to the
        // declared field type.
        view = finder.findRequiredView(source, R.id.tvBusinessType, "field 'tvBusinessType'");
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
        // The description names both the field and the click method because this one view feeds a
        // field and a handler, so a missing view would break both.
        view = finder.findRequiredView(source, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder' and method 'onCancellationOfOrderClick'");
        target.tvCancellationOfOrder = finder.castView(view, R.id.tvCancellationOfOrder, "field 'tvCancellationOfOrder'");
        // The listener captures the final target and forwards the tap with no arguments; the
        // debouncing base class suppresses a burst of rapid repeat taps so the handler does not
        // fire several times for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onCancellationOfOrderClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvAgainPurchase, "field 'tvAgainPurchase' and method 'onAgainPurchaseClick'");
        target.tvAgainPurchase = finder.castView(view, R.id.tvAgainPurchase, "field 'tvAgainPurchase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onAgainPurchaseClick();
            }
        });
        // llRelation is a LinearLayout, not a TextView, so castView yields a different type here
        // while the click wiring stays the same.
        view = finder.findRequiredView(source, R.id.llRelation, "field 'llRelation' and method 'onRelationClick'");
        target.llRelation = finder.castView(view, R.id.llRelation, "field 'llRelation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onRelationClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvImmediatePayment, "field 'tvImmediatePayment' and method 'onImmediatePaymentClick'");
        target.tvImmediatePayment = finder.castView(view, R.id.tvImmediatePayment, "field 'tvImmediatePayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onImmediatePaymentClick();
            }
        });
        // rlLeftButton is bound without a click listener; the activity only toggles its visibility
        // by order status.
        view = finder.findRequiredView(source, R.id.rlLeftButton, "field 'rlLeftButton'");
        target.rlLeftButton = finder.castView(view, R.id.rlLeftButton, "field 'rlLeftButton'");
    }

    @Override
    public void unbind(T target) {
        // The base binder releases its own fields first, and then every field bound here is set to
        // null so the activity keeps no view references once it is unbound.
        super.unbind(target);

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
    }
}
