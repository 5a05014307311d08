/*
 * Connects an InvoiceOperateActivity to its inflated layout. bind looks up each view the
 * activity's fields need by resource id in the given source, casts it to the field's type and
 * stores it, and unbind clears the same fields again. The superclass binder runs first in both
 * directions, so the base activity's own views are handled before these. The invoice type text
 * view is the only view here that also gets a click handler, and it forwards taps to the
 * activity's type picker.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class InvoiceOperateActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.user.InvoiceOperateActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing one of these ids makes binding fail with
   * the quoted description instead of leaving a field null. The description names the exact field,
   * and for the type view also the method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.etInvoiceTitle, "field 'etInvoiceTitle'");
    target.etInvoiceTitle = finder.castView(view, R.id.etInvoiceTitle, "field 'etInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType' and method 'onInvoiceTypeClick'");
    target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    // A debouncing listener drops a tap that arrives right after another one, so a quick double
    // tap opens only one type picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInvoiceTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etIdentificationCode, "field 'etIdentificationCode'");
    target.etIdentificationCode = finder.castView(view, R.id.etIdentificationCode, "field 'etIdentificationCode'");
    view = finder.findRequiredView(source, R.id.etBankName, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.etBankName, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.etBankAccount, "field 'etBankAccount'");
    target.etBankAccount = finder.castView(view, R.id.etBankAccount, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.etCompanyAddress, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.etCompanyAddress, "field 'etCompanyAddress'");
    view = finder.findRequiredView(source, R.id.etCompanyPhone, "field 'etCompanyPhone'");
    target.etCompanyPhone = finder.castView(view, R.id.etCompanyPhone, "field 'etCompanyPhone'");
    view = finder.findRequiredView(source, R.id.llSpecialInvoice, "field 'llSpecialInvoice'");
    target.llSpecialInvoice = finder.castView(view, R.id.llSpecialInvoice, "field 'llSpecialInvoice'");
    view = finder.findRequiredView(source, R.id.etReceiver, "field 'etReceiver'");
    target.etReceiver = finder.castView(view, R.id.etReceiver, "field 'etReceiver'");
    view = finder.findRequiredView(source, R.id.etContactPhone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.etContactPhone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.etInvoiceAddress, "field 'etInvoiceAddress'");
    target.etInvoiceAddress = finder.castView(view, R.id.etInvoiceAddress, "field 'etInvoiceAddress'");
  }

  /**
   * Runs after the superclass has dropped its own views. Afterwards every field listed here is
   * null again, so no code should read them after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etInvoiceTitle = null;
    target.tvInvoiceType = null;
    target.etIdentificationCode = null;
    target.etBankName = null;
    target.etBankAccount = null;
    target.etCompanyAddress = null;
    target.etCompanyPhone = null;
    target.llSpecialInvoice = null;
    target.etReceiver = null;
    target.etContactPhone = null;
    target.etInvoiceAddress = null;
  }
}
