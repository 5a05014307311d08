/*
 * Binds the three editable fields and three text views of the service-order form, and routes taps
 * on the appointment-time view to onAppointmentTimeClick. Unbind nulls the six fields after the
 * base unbind.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

public class AddPlaceCosmeticOrderServiceActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.cosmetic.AddPlaceCosmeticOrderServiceActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCarLicense, "field 'etCarLicense'");
    target.etCarLicense = finder.castView(view, R.id.etCarLicense, "field 'etCarLicense'");
    view = finder.findRequiredView(source, R.id.tvShop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tvShop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tvShopAddress, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tvShopAddress, "field 'tvShopAddress'");
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime' and method 'onAppointmentTimeClick'");
    target.tvAppointmentTime = finder.castView(view, R.id.tvAppointmentTime, "field 'tvAppointmentTime'");
    // The listener is debounced, so a quick double tap reaches onAppointmentTimeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAppointmentTimeClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listener stays attached to the view.
    target.etName = null;
    target.etPhone = null;
    target.etCarLicense = null;
    target.tvShop = null;
    target.tvShopAddress = null;
    target.tvAppointmentTime = null;
  }
}
