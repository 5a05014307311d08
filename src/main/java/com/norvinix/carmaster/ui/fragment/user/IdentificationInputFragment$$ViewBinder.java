/*
 * Connects the identification input layout to IdentificationInputFragment. bind runs the base
 * binder first, so the inherited views are bound before these. It then looks up each required view
 * by id from the source, stores three of them in the fragment's fields, and attaches debounced
 * click listeners that call the fragment's handlers. unbind clears those fields again.
 */
package com.norvinix.carmaster.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.fragment.base.BaseFragment$$ViewBinder;

public class IdentificationInputFragment$$ViewBinder<T extends IdentificationInputFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so renaming an id in the layout breaks binding here.
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvIdentificationType, "field 'tvIdentificationType' and method 'onIdentificationTypeClick'");
        target.tvIdentificationType = finder.castView(view, R.id.tvIdentificationType, "field 'tvIdentificationType'");
        // The type label is both stored and clickable; DebouncingOnClickListener ignores rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIdentificationTypeClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        // The close icon and next-step button get only listeners and no fields, which is why
        // unbind clears just three fields.
        view = (View) finder.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNextStep, "method 'onNextStepClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextStepClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After this the fields are null, so fragment code must not touch these views until the
        // next bind.
        target.tvTitle = null;
        target.tvIdentificationType = null;
        target.etPhone = null;
    }
}
