/*
 * Extends the base binder so the toolbar and status views are bound first, then binds the list's
 * RecyclerView. Unlike the toolbar views, it is required here.
 */
package com.norvinix.carmaster.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the layout lacks recyclerView, so list pages fail fast at
        // bind time.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
    }
}
