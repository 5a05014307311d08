/*
 * Connects SettingActivity's two version text fields and four click handlers to views in its
 * layout, after the base binder has run. bind looks up each required view by id and fails if one
 * is absent. The four clickable views get DebouncingOnClickListeners that call the activity's
 * handlers, and none of them is kept in a field. unbind clears only the two text fields and leaves
 * the base class to clear its own.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tvNewVersion, "field 'tvNewVersion'");
        target.tvNewVersion = finder.castView(view, R.id.tvNewVersion, "field 'tvNewVersion'");
        view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
        // Only the handler is bound here, so the view is used for its listener and then dropped.
        view = finder.findRequiredView(source, R.id.llVersionUpdate, "method 'onVersionUpdateClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionUpdateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvLogout, "method 'onLogoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvAboutUs, "method 'onAboutUsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutUsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvShare, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Setting these to null releases the activity's hold on the text views; the views that
        // only carry listeners need no clearing.
        target.tvNewVersion = null;
        target.tvVersion = null;
    }
}
