/*
 * Connects OrderEnsureActivity's order-confirmation layout to its fields and click handlers with
 * ButterKnife. bind first lets the base class binder bind its own views. It then resolves each
 * required id in source, casts the view into the field of the same name on target, and hooks
 * debounced listeners that call the activity's handlers. Two views, the add-service-info text and
 * the service info block, lead to the same handler, and three row layouts get listeners without
 * being kept in fields. unbind reverses only the field assignments.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

public class OrderEnsureActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.order.OrderEnsureActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
  /**
   * Only the super call has to come first; each view lookup is independent of the others. A
   * missing id stops binding at that point, with an error naming the field or method it was meant
   * for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view1;
    view1 = finder.findRequiredView(source, R.id.tvAutoName, "field 'tvAutoName'");
    target.tvAutoName = finder.castView(view1, R.id.tvAutoName, "field 'tvAutoName'");
    // The add-service-info text both fills a field and forwards clicks to onServiceInfoClick, the
    // same handler the service info block uses below, so tapping either view starts the same
    // presenter call.
    view1 = finder.findRequiredView(source, R.id.tvAddServiceInfo, "field 'tvAddServiceInfo' and method 'onServiceInfoClick'");
    target.tvAddServiceInfo = finder.castView(view1, R.id.tvAddServiceInfo, "field 'tvAddServiceInfo'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onServiceInfoClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view1, R.id.tvUserName, "field 'tvUserName'");
    view1 = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view1, R.id.tvPhone, "field 'tvPhone'");
    view1 = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view1, R.id.tvShopName, "field 'tvShopName'");
    view1 = finder.findRequiredView(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
    target.tvAppointmentTime = finder.castView(view1, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
    // Second route to onServiceInfoClick. A separate listener instance is created for each view,
    // but both run the same handler.
    view1 = finder.findRequiredView(source, R.id.llServiceInfo, "field 'llServiceInfo' and method 'onServiceInfoClick'");
    target.llServiceInfo = finder.castView(view1, R.id.llServiceInfo, "field 'llServiceInfo'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onServiceInfoClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.tvServiceProjectCount, "field 'tvServiceProjectCount'");
    target.tvServiceProjectCount = finder.castView(view1, R.id.tvServiceProjectCount, "field 'tvServiceProjectCount'");
    view1 = finder.findRequiredView(source, R.id.tvUBTotalCount, "field 'tvUBTotalCount'");
    target.tvUBTotalCount = finder.castView(view1, R.id.tvUBTotalCount, "field 'tvUBTotalCount'");
    view1 = finder.findRequiredView(source, R.id.tvUBUse, "field 'tvUBUse'");
    target.tvUBUse = finder.castView(view1, R.id.tvUBUse, "field 'tvUBUse'");
    // The UB row is stored as a field and is also clickable; its handler in the activity reads the
    // text of tvUBUse at click time.
    view1 = finder.findRequiredView(source, R.id.llUB, "field 'llUB' and method 'onUBClick'");
    target.llUB = finder.castView(view1, R.id.llUB, "field 'llUB'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUBClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view1, R.id.tvInvoice, "field 'tvInvoice'");
    view1 = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view1, R.id.tvRemark, "field 'tvRemark'");
    view1 = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view1, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    // The privilege rows and texts from here through the VIP texts are display only. They get no
    // listeners, only fields that the activity shows, hides or fills.
    view1 = finder.findRequiredView(source, R.id.llUBPrivilege, "field 'llUBPrivilege'");
    target.llUBPrivilege = finder.castView(view1, R.id.llUBPrivilege, "field 'llUBPrivilege'");
    view1 = finder.findRequiredView(source, R.id.tvUBPrivilege, "field 'tvUBPrivilege'");
    target.tvUBPrivilege = finder.castView(view1, R.id.tvUBPrivilege, "field 'tvUBPrivilege'");
    view1 = finder.findRequiredView(source, R.id.llPrivilegePrice, "field 'llPrivilegePrice'");
    target.llPrivilegePrice = finder.castView(view1, R.id.llPrivilegePrice, "field 'llPrivilegePrice'");
    view1 = finder.findRequiredView(source, R.id.tvPrivilegePrice, "field 'tvPrivilegePrice'");
    target.tvPrivilegePrice = finder.castView(view1, R.id.tvPrivilegePrice, "field 'tvPrivilegePrice'");
    view1 = finder.findRequiredView(source, R.id.tvVipPrivilegeTitle, "field 'tvVipPrivilegeTitle'");
    target.tvVipPrivilegeTitle = finder.castView(view1, R.id.tvVipPrivilegeTitle, "field 'tvVipPrivilegeTitle'");
    view1 = finder.findRequiredView(source, R.id.tvVipPrivilege, "field 'tvVipPrivilege'");
    target.tvVipPrivilege = finder.castView(view1, R.id.tvVipPrivilege, "field 'tvVipPrivilege'");
    // Each payment option is both a field, so its visibility or text can change, and a click
    // source with its own handler.
    view1 = finder.findRequiredView(source, R.id.tvAliPay, "field 'tvAliPay' and method 'onAliPayClick'");
    target.tvAliPay = finder.castView(view1, R.id.tvAliPay, "field 'tvAliPay'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAliPayClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.tvWeChatPay, "field 'tvWeChatPay' and method 'onWeChatPayClick'");
    target.tvWeChatPay = finder.castView(view1, R.id.tvWeChatPay, "field 'tvWeChatPay'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onWeChatPayClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.tvToStorePay, "field 'tvToStorePay' and method 'onToStorePayClick'");
    target.tvToStorePay = finder.castView(view1, R.id.tvToStorePay, "field 'tvToStorePay'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onToStorePayClick();
      }
    });
    // The service project, invoice and remark rows are looked up only to attach listeners. No
    // field holds them, so they do not appear in unbind.
    view1 = finder.findRequiredView(source, R.id.llServiceProject, "method 'onServiceProjectListInfoClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onServiceProjectListInfoClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.llInvoice, "method 'onInvoiceClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInvoiceClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.llRemark, "method 'onRemarkClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRemarkClick();
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order, after the base class has cleared its own.
   * The listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvAutoName = null;
    target.tvAddServiceInfo = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvShopName = null;
    target.tvAppointmentTime = null;
    target.llServiceInfo = null;
    target.tvServiceProjectCount = null;
    target.tvUBTotalCount = null;
    target.tvUBUse = null;
    target.llUB = null;
    target.tvInvoice = null;
    target.tvRemark = null;
    target.tvTotalPrice = null;
    target.llUBPrivilege = null;
    target.tvUBPrivilege = null;
    target.llPrivilegePrice = null;
    target.tvPrivilegePrice = null;
    target.tvVipPrivilegeTitle = null;
    target.tvVipPrivilege = null;
    target.tvAliPay = null;
    target.tvWeChatPay = null;
    target.tvToStorePay = null;
  }
}
