/*
 * Connects OilCardRechargeActivity to its layout through ButterKnife. bind runs the base binder,
 * then finds and casts each required view into the activity's fields. On tvOilCardNumber and
 * rlOilCardList it also attaches a click handler to the same view it stored. The minus, plus and
 * recharge controls get handlers only, with no field. unbind clears the six fields after the base
 * unbind but leaves every listener attached.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class OilCardRechargeActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.oil.OilCardRechargeActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tvOilCardIdChargeTips, "field 'tvOilCardIdChargeTips'");
        target.tvOilCardIdChargeTips = (android.widget.TextView) finder.castView(view, R.id.tvOilCardIdChargeTips, "field 'tvOilCardIdChargeTips'");
        view = finder.findRequiredView(source, R.id.tvOilCardIdCharge, "field 'tvOilCardIdCharge'");
        target.tvOilCardIdCharge = (android.widget.TextView) finder.castView(view, R.id.tvOilCardIdCharge, "field 'tvOilCardIdCharge'");
        view = finder.findRequiredView(source, R.id.llOilCardList, "field 'llOilCardList'");
        target.llOilCardList = (android.widget.LinearLayout) finder.castView(view, R.id.llOilCardList, "field 'llOilCardList'");
        // The description names both the field and the method because this single lookup serves
        // both; a missing view fails before either is wired.
        view = finder.findRequiredView(source, R.id.tvOilCardNumber, "field 'tvOilCardNumber' and method 'onOilCardNumberClick'");
        target.tvOilCardNumber = (android.widget.TextView) finder.castView(view, R.id.tvOilCardNumber, "field 'tvOilCardNumber'");
        // view still points at tvOilCardNumber here, so the listener goes on the view that was
        // just stored; moving a lookup between these lines would attach it to a different view.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onOilCardNumberClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (android.widget.TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        // rlOilCardList doubles as a clickable backdrop: its handler hides the list overlay.
        view = finder.findRequiredView(source, R.id.rlOilCardList, "field 'rlOilCardList' and method 'onOilCardListClick'");
        target.rlOilCardList = (android.widget.RelativeLayout) finder.castView(view, R.id.rlOilCardList, "field 'rlOilCardList'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onOilCardListClick();
                    }
                }
        );
        // Each add or subtract tap goes through the presenter rather than changing tvNumber
        // directly. The debouncing listener drops a repeat tap delivered before the main thread
        // has processed the first, so fast tapping can count fewer steps than taps.
        view = finder.findRequiredView(source, R.id.ivSubtract, "method 'onSubtractClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onSubtractClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ivAdd, "method 'onAddClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onAddClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onRechargeClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onRechargeClick();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Fields are nulled, but the five listeners still reference target for as long as the
        // views themselves live.
        target.tvOilCardIdChargeTips = null;
        target.tvOilCardIdCharge = null;
        target.llOilCardList = null;
        target.tvOilCardNumber = null;
        target.tvNumber = null;
        target.rlOilCardList = null;
    }
}
