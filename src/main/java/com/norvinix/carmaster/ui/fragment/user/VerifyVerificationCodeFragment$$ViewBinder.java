/*
 * Connects the verification code layout to VerifyVerificationCodeFragment. bind runs the base
 * binder first, so inherited views are bound before these, then looks up ten required views by id
 * and stores each in the fragment's matching field. It also wires the back icon, close icon,
 * resend label and resubmit label to the fragment's click handlers through debounced listeners.
 * unbind nulls all ten fields, while the listeners stay attached to the views.
 */
package com.norvinix.carmaster.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.fragment.base.BaseFragment$$ViewBinder;

public class VerifyVerificationCodeFragment$$ViewBinder<T extends VerifyVerificationCodeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each lookup fails with the quoted description if its id is missing, so every one of
        // these ids must exist in the layout passed in as source.
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // The listener captures the final target; DebouncingOnClickListener ignores taps that come
        // in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tvReSend, "field 'tvReSend' and method 'onReSendClick'");
        target.tvReSend = finder.castView(view, R.id.tvReSend, "field 'tvReSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReSendClick();
            }
        });
        // The four code boxes are bound as plain fields; their typing and delete behaviour is set
        // up in the fragment itself, not here.
        view = (View) finder.findRequiredView(source, R.id.etFirstCode, "field 'etFirstCode'");
        target.etFirstCode = finder.castView(view, R.id.etFirstCode, "field 'etFirstCode'");
        view = (View) finder.findRequiredView(source, R.id.etSecondCode, "field 'etSecondCode'");
        target.etSecondCode = finder.castView(view, R.id.etSecondCode, "field 'etSecondCode'");
        view = (View) finder.findRequiredView(source, R.id.etThirdCode, "field 'etThirdCode'");
        target.etThirdCode = finder.castView(view, R.id.etThirdCode, "field 'etThirdCode'");
        view = (View) finder.findRequiredView(source, R.id.etFourCode, "field 'etFourCode'");
        target.etFourCode = finder.castView(view, R.id.etFourCode, "field 'etFourCode'");
        // Tapping resubmit sends the code currently typed in the four boxes again, through
        // onReSubmitClick.
        view = (View) finder.findRequiredView(source, R.id.tvReSubmit, "field 'tvReSubmit' and method 'onReSubmitClick'");
        target.tvReSubmit = finder.castView(view, R.id.tvReSubmit, "field 'tvReSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReSubmitClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // All ten fields are cleared, so any fragment method that touches one of these views after
        // unbind would hit null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivClose = null;
        target.tvPhone = null;
        target.tvReSend = null;
        target.etFirstCode = null;
        target.etSecondCode = null;
        target.etThirdCode = null;
        target.etFourCode = null;
        target.tvReSubmit = null;
    }
}
