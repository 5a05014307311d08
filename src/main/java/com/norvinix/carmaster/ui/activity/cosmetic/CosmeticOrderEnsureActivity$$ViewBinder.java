/*
 * Binds the order confirmation screen's views to CosmeticOrderEnsureActivity and wires its clicks.
 * bind first lets the base binder attach the shared views. It then looks up each ID in the given
 * source, stores the cast view in the matching field and, for clickable IDs, installs a listener
 * that calls the activity's handler. unbind reverses only the field assignments, so it must follow
 * a matching bind on the same target.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

/**
 * T is bounded to the activity so that the handlers and the package-private fields assigned below
 * resolve at compile time.
 */
public class CosmeticOrderEnsureActivity$$ViewBinder<T extends CosmeticOrderEnsureActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the views declared by BaseActivity are bound before this
        // screen's views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the quoted description if the ID is absent from the
        // inflated layout, so every ID here must exist in the layout. castView then casts to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.tvAutoName, "field 'tvAutoName'");
        target.tvAutoName = finder.castView(view, R.id.tvAutoName, "field 'tvAutoName'");
        view = finder.findRequiredView(source, R.id.tvAddServiceInfo, "field 'tvAddServiceInfo' and method 'onServiceInfoClick'");
        target.tvAddServiceInfo = finder.castView(view, R.id.tvAddServiceInfo, "field 'tvAddServiceInfo'");
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
        target.tvAppointmentTime = finder.castView(view, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
        // This block is tied to the same onServiceInfoClick handler as tvAddServiceInfo, so
        // tapping either the prompt text or the filled-in info block calls the same presenter
        // action.
        view = finder.findRequiredView(source, R.id.llServiceInfo, "field 'llServiceInfo' and method 'onServiceInfoClick'");
        target.llServiceInfo = finder.castView(view, R.id.llServiceInfo, "field 'llServiceInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice'");
        target.tvInvoice = finder.castView(view, R.id.tvInvoice, "field 'tvInvoice'");
        view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.llPrivilegePrice, "field 'llPrivilegePrice'");
        target.llPrivilegePrice = finder.castView(view, R.id.llPrivilegePrice, "field 'llPrivilegePrice'");
        view = finder.findRequiredView(source, R.id.tvPrivilegePrice, "field 'tvPrivilegePrice'");
        target.tvPrivilegePrice = finder.castView(view, R.id.tvPrivilegePrice, "field 'tvPrivilegePrice'");
        view = finder.findRequiredView(source, R.id.tvWeChatPay, "field 'tvWeChatPay' and method 'onWeChatPayClick'");
        target.tvWeChatPay = finder.castView(view, R.id.tvWeChatPay, "field 'tvWeChatPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeChatPayClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llServiceProject, "field 'llServiceProject'");
        target.llServiceProject = finder.castView(view, R.id.llServiceProject, "field 'llServiceProject'");
        // llInvoice, llRemark and tvAlipayPay are looked up only to receive listeners. No field
        // keeps them, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llInvoice, "method 'onInvoiceClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvoiceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llRemark, "method 'onRemarkClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemarkClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvAlipayPay, "method 'onAlipayPayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlipayPayClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base binder clears its own fields first. Then each view field assigned in bind is
        // set to null so the activity holds no view references after unbinding. The click
        // listeners stay attached to the views.
        super.unbind(target);

        target.tvAutoName = null;
        target.tvAddServiceInfo = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvShopName = null;
        target.tvAppointmentTime = null;
        target.llServiceInfo = null;
        target.tvInvoice = null;
        target.tvRemark = null;
        target.tvTotalPrice = null;
        target.llPrivilegePrice = null;
        target.tvPrivilegePrice = null;
        target.tvWeChatPay = null;
        target.llServiceProject = null;
    }
}
