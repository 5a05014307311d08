/*
 * Wires the fuel card details screen's views to its activity: one stored field, plus three
 * debounced click handlers for buy, minus and plus. Each lookup is required, so bind must run
 * after the layout is inflated, and it fails if any id is missing.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class SinopecOilCardDetailsActivity$$ViewBinder<T extends SinopecOilCardDetailsActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder binds its own declared views before this screen's views are looked up.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");

        view = finder.findRequiredView(source, R.id.tvBuyItNow, "method 'onBuyItNowClick'");
        // DebouncingOnClickListener ignores taps that follow an accepted one until the main thread
        // re-enables it, so a quick double tap calls onBuyItNowClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onBuyItNowClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivSubtract, "method 'onSubtractClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onSubtractClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivAdd, "method 'onAddClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onAddClick();
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // The click listeners stay on the views, and only the activity's reference to the quantity
        // text is dropped.
        target.tvNumber = null;
    }
}
