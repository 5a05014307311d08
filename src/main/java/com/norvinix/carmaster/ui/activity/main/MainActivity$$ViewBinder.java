/*
 * Binds the home screen's views and taps. Four views are stored on the target, and eight views get
 * click handlers that call the matching MainActivity method. llLocation is both stored and
 * clickable. ivMessage, the five rl rows and ivPersonalCenter are looked up only to attach
 * handlers. unbind runs the parent's unbind and then nulls the four stored fields; the click
 * listeners stay on their views.
 */
package com.norvinix.carmaster.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.yyydjk.library.BannerLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base activity's views are bound before these.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.tvUnreadMessages, "field 'tvUnreadMessages'");
        target.tvUnreadMessages = (TextView) finder.castView(view, R.id.tvUnreadMessages, "field 'tvUnreadMessages'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
        // One lookup serves both the field and its click handler, so the description names both.
        view = finder.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onLocationItemClick'");
        target.llLocation = (LinearLayout) finder.castView(view, R.id.llLocation, "field 'llLocation'");
        // target is final in the signature so these anonymous listeners can capture it.
        // DebouncingOnClickListener forwards a click to doClick and ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationItemClick();
            }
        });

        view = finder.findRequiredView(source, R.id.blActivity, "field 'blActivity'");
        target.blActivity = (BannerLayout) finder.castView(view, R.id.blActivity, "field 'blActivity'");

        // The views from here on have no field on MainActivity, so each looked-up view is used
        // only to attach a handler.
        view = finder.findRequiredView(source, R.id.ivMessage, "method 'onMessageItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlMaintenance, "method 'onMaintenanceItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaintenanceItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlGasFillingCard, "method 'onGasFillingCardItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGasFillingCardItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlHandleIllegal, "method 'onHandleIllegalItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHandleIllegalItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlSalon, "method 'onSalonItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSalonItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlStoreService, "method 'onStoreServiceItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStoreServiceItemClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivPersonalCenter, "method 'onPersonalCenterItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonalCenterItemClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the listeners set in bind are left on their views.
        target.tvUnreadMessages = null;
        target.tvCity = null;
        target.llLocation = null;
        target.blActivity = null;
    }
}
