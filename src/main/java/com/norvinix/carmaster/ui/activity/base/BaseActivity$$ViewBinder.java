/*
 * Connects BaseActivity's toolbar views and status view to its fields and attaches the back and
 * right-text click handlers. Because every lookup is optional, a layout missing any of these ids
 * binds without error and the field stays null. Unbind clears the five fields.
 */
package com.norvinix.carmaster.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

/**
 * Binds the toolbar and status views of activity_base. They are optional, as with @Nullable.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null when the id is absent, and castView passes the null
        // through to the field.
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findOptionalView(source, R.id.ivToolbarBack, null);
        target.ivToolbarBack = finder.castView(view, R.id.ivToolbarBack, "field 'ivToolbarBack'");
        // The shared view variable still holds the back icon here, so the listener is attached
        // only when that view exists.
        if (view != null) {
            // DebouncingOnClickListener drops a click that arrives while a previous debounced
            // click is still being handled, so a double tap does not go back twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onToolbarBackClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tvToolbarTitle, null);
        target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
        view = finder.findOptionalView(source, R.id.tvToolbarRight, null);
        target.tvToolbarRight = finder.castView(view, R.id.tvToolbarRight, "field 'tvToolbarRight'");
        // The view variable now holds the right text view after being reassigned.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onToolbarRightClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.multiStatusView, null);
        target.multiStatusView = finder.castView(view, R.id.multiStatusView, "field 'multiStatusView'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.tvToolbarRight = null;
        target.multiStatusView = null;
    }
}
