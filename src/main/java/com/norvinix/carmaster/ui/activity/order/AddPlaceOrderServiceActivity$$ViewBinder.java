/*
 * Connects the service order form's views to its activity: three editable fields for name, phone
 * and licence plate, and three text views for shop, shop address and appointment time. The shop
 * and appointment time views are both stored and made clickable, and their taps reach the
 * activity's handlers through debounced listeners. Every lookup is required, so the layout must
 * contain all six ids or bind fails with the given description.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.ClearAbleEditText;

public class AddPlaceOrderServiceActivity$$ViewBinder<T extends AddPlaceOrderServiceActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");

        view= finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");

        view = finder.findRequiredView(source, R.id.etCarLicense, "field 'etCarLicense'");
        target.etCarLicense = finder.castView(view, R.id.etCarLicense, "field 'etCarLicense'");

        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised if the id is absent.
        view=finder.findRequiredView(source, R.id.tvShop,
                "field 'tvShop' and method 'onShopClick'");
        target.tvShop = finder.castView(view, R.id.tvShop, "field 'tvShop'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onShopClick();
                    }
                });

        view=finder.findRequiredView(source, R.id.tvShopAddress, "field 'tvShopAddress'");
        target.tvShopAddress= finder.castView(view, R.id.tvShopAddress, "field 'tvShopAddress'");

        // Taps go to onAppointmentTimeClick, and the same stored view later receives text through
        // setAppointmentTime.
        view = finder.findRequiredView(source, R.id.tvAppointmentTime,
                "field 'tvAppointmentTime' and method 'onAppointmentTimeClick'");
        target.tvAppointmentTime = finder.castView(view, R.id.tvAppointmentTime,
                "field 'tvAppointmentTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onAppointmentTimeClick();
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // All six references are cleared so the activity holds no views after unbind, while the
        // listeners remain on the views.
        target.etName = null;
        target.etPhone = null;
        target.etCarLicense = null;
        target.tvShop = null;
        target.tvShopAddress = null;
        target.tvAppointmentTime = null;
    }
}
