/*
 * Binds CosmeticProjectActivity's header, seat-choice and total views and wires their clicks to
 * the activity's handlers. This happens after the base list binder has bound the inherited list
 * views. unbind clears just the six fields assigned here.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class CosmeticProjectActivity$$ViewBinder<T extends CosmeticProjectActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base list binder runs first so BaseListActivity's own views are bound before this
        // screen's views.
        super.bind(finder, target, source);

        View view;
        // tvCarModel and tvShowName are each stored in a field and also made clickable. A missing
        // ID makes findRequiredView throw with the quoted description.
        view = finder.findRequiredView(source, R.id.tvCarModel, "field 'tvCarModel' and method 'onSelectCarModelClick'");
        target.tvCarModel = finder.castView(view, R.id.tvCarModel, "field 'tvCarModel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCarModelClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowName, "field 'tvShowName' and method 'onShowNameClick'");
        target.tvShowName = finder.castView(view, R.id.tvShowName, "field 'tvShowName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowNameClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivFiveSeat, "field 'ivFiveSeat'");
        target.ivFiveSeat = finder.castView(view, R.id.ivFiveSeat, "field 'ivFiveSeat'");
        view = finder.findRequiredView(source, R.id.ivSevenSeat, "field 'ivSevenSeat'");
        target.ivSevenSeat = finder.castView(view, R.id.ivSevenSeat, "field 'ivSevenSeat'");
        view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tvFavorable, "field 'tvFavorable'");
        target.tvFavorable = finder.castView(view, R.id.tvFavorable, "field 'tvFavorable'");
        // The seat rows and the settlement button only need listeners, so no field keeps them. The
        // row containers take the clicks, while the icons inside them are stored separately so
        // their selection images can change.
        view = finder.findRequiredView(source, R.id.llFiveSeat, "method 'onFiveSeatClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiveSeatClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llSevenSeat, "method 'onSevenSeatClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSevenSeatClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvSettlement, "method 'onSettlementClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettlementClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners set in bind remain on the views.
        super.unbind(target);

        target.tvCarModel = null;
        target.tvShowName = null;
        target.ivFiveSeat = null;
        target.ivSevenSeat = null;
        target.tvTotal = null;
        target.tvFavorable = null;
    }
}
