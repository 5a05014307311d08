/*
 * Wires a PersonalCenterActivity to its layout through ButterKnife. bind first runs the base
 * binder. It then looks up seven display views and stores them in the activity's package-visible
 * fields, and attaches click listeners to twelve layout entries that forward to the activity's
 * handler methods. unbind reverses only the field assignments, clearing the seven view references
 * after the base unbind; the listeners stay on the views. bind must run after the layout is in
 * place, because every lookup is required and throws if its id is missing.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.RoundImageView;

/**
 * The type parameter lets the binder be used for PersonalCenterActivity or a subclass of it; the
 * base binder is called first in both bind and unbind.
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Inherited bindings are done before this activity's own. The description strings passed
        // below appear only in the error message when a lookup or cast fails.
        super.bind(finder, target, source);
        // findRequiredView throws instead of returning null when the id is absent, so a layout
        // without rivHeadPortrait fails here at bind time rather than later with a
        // NullPointerException. castView reports the same description if the view is not a
        // RoundImageView.
        View view = (View) finder.findRequiredView(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'");
        target.rivHeadPortrait = (RoundImageView) finder.castView(view, R.id.rivHeadPortrait, "field 'rivHeadPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tvMaintenanceOfOrderNumber, "field 'tvMaintenanceOfOrderNumber'");
        target.tvMaintenanceOfOrderNumber = (TextView) finder.castView(view, R.id.tvMaintenanceOfOrderNumber, "field 'tvMaintenanceOfOrderNumber'");
        view = (View) finder.findRequiredView(source, R.id.tvOilCardOfOrderNumber, "field 'tvOilCardOfOrderNumber'");
        target.tvOilCardOfOrderNumber = (TextView) finder.castView(view, R.id.tvOilCardOfOrderNumber, "field 'tvOilCardOfOrderNumber'");
        view = (View) finder.findRequiredView(source, R.id.tvUMoneyNumber, "field 'tvUMoneyNumber'");
        target.tvUMoneyNumber = (TextView) finder.castView(view, R.id.tvUMoneyNumber, "field 'tvUMoneyNumber'");
        view = (View) finder.findRequiredView(source, R.id.tvDiscountCouponNumber, "field 'tvDiscountCouponNumber'");
        target.tvDiscountCouponNumber = (TextView) finder.castView(view, R.id.tvDiscountCouponNumber, "field 'tvDiscountCouponNumber'");
        view = (View) finder.findRequiredView(source, R.id.tvCosmeticOfOrderNumber, "field 'tvCosmeticOfOrderNumber'");
        target.tvCosmeticOfOrderNumber = (TextView) finder.castView(view, R.id.tvCosmeticOfOrderNumber, "field 'tvCosmeticOfOrderNumber'");
        // From here on the lookups only attach listeners. These views are not kept in fields, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.llDiscountCoupon, "method 'onDiscountCouponClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; the handler is
                // package-private on the activity, which this binder can call because it is in the
                // same package.
                target.onDiscountCouponClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llUMoney, "method 'onUMoneyClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUMoneyClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llMaintenanceOfOrder, "method 'onMaintenanceOfOrderClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaintenanceOfOrderClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llCosmeticOfOrder, "method 'onCosmeticOfOrderClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCosmeticOfOrderClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llOilCardOfOrder, "method 'onOilCardOfOrderClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOilCardOfOrderClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llExaminingReport, "method 'onExaminingReportClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExaminingReportClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llMyGarage, "method 'onMyGarageClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyGarageClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llFeedback, "method 'onFeedbackClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llSeting, "method 'onSetingClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetingClick();
            }
        });
        // The back arrow uses the same debounced path, so rapid repeated taps call finish only
        // once per dispatch.
        view = (View) finder.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The handler name onvMemberSystemClick must match the activity method exactly; renaming
        // one side without the other breaks compilation here.
        view = (View) finder.findRequiredView(source, R.id.rlMemberSystem, "method 'onvMemberSystemClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onvMemberSystemClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivPersonalData, "method 'onPersonalDataClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonalDataClick();
            }
        });
    }

    /**
     * Only clears field references; the click listeners set in bind are not removed from their
     * views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After these assignments the activity no longer refers to the views, so a presenter
        // callback such as setUserData arriving after unbind would throw a NullPointerException.
        target.rivHeadPortrait = null;
        target.tvUserName = null;
        target.tvMaintenanceOfOrderNumber = null;
        target.tvOilCardOfOrderNumber = null;
        target.tvUMoneyNumber = null;
        target.tvDiscountCouponNumber = null;
        target.tvCosmeticOfOrderNumber = null;
    }
}
