/*
 * Connects OilCardOrderConfirmationActivity to its layout through ButterKnife. bind lets the base
 * binder handle inherited fields first. It then looks up each required view in source, casts it
 * and stores it in the activity's package-private field, and attaches debounced click listeners
 * that call the activity's handler methods. unbind undoes only the field assignments, setting them
 * back to null after the base unbind. Every lookup is required, so bind must run after the layout
 * holding these ids has been inflated.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class OilCardOrderConfirmationActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.oil.OilCardOrderConfirmationActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before this class's own, so a failure there stops binding before
        // any oil-card field is touched.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that failure. castView reuses the same text if the view cannot be cast to the field's
        // type.
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (android.widget.TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tvTotalPrices, "field 'tvTotalPrices'");
        target.tvTotalPrices = (android.widget.TextView) finder.castView(view, R.id.tvTotalPrices, "field 'tvTotalPrices'");
        view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
        target.edName = (android.widget.EditText) finder.castView(view, R.id.edName, "field 'edName'");
        view = finder.findRequiredView(source, R.id.edCell, "field 'edCell'");
        target.edCell = (android.widget.EditText) finder.castView(view, R.id.edCell, "field 'edCell'");
        view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
        target.edAddress = (android.widget.EditText) finder.castView(view, R.id.edAddress, "field 'edAddress'");
        view = finder.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice'");
        target.tvInvoice = (android.widget.TextView) finder.castView(view, R.id.tvInvoice, "field 'tvInvoice'");
        view = finder.findRequiredView(source, R.id.ivCard, "field 'mIvCard'");
        target.mIvCard = (android.widget.ImageView) finder.castView(view, R.id.ivCard, "field 'mIvCard'");
        view = finder.findRequiredView(source, R.id.tvCardFee, "field 'mTvCardFee'");
        target.mTvCardFee = (android.widget.TextView) finder.castView(view, R.id.tvCardFee, "field 'mTvCardFee'");
        view = finder.findRequiredView(source, R.id.tvCardBalance, "field 'mTvCardBalance'");
        target.mTvCardBalance = (android.widget.TextView) finder.castView(view, R.id.tvCardBalance, "field 'mTvCardBalance'");
        // llDebitNote has no field, only a click handler, so it gets no entry in unbind.
        view = finder.findRequiredView(source, R.id.llDebitNote, "method 'onDebitNoteClick'");
        // DebouncingOnClickListener drops a second click delivered before the main thread has run
        // the reset posted by the first, so a quick double tap calls the handler once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onDebitNoteClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvWeChatPay, "method 'onWeChatPayClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onWeChatPayClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvAlipayPay, "method 'ontvAlipayPayClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.ontvAlipayPayClick();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only fields are cleared; the three click listeners stay on their views and still hold
        // target.
        target.tvNumber = null;
        target.tvTotalPrices = null;
        target.edName = null;
        target.edCell = null;
        target.edAddress = null;
        target.tvInvoice = null;
        target.mIvCard = null;
        target.mTvCardFee = null;
        target.mTvCardBalance = null;
    }
}
