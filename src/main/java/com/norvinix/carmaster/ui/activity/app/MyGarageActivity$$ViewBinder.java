/*
 * Connects MyGarageActivity's fields and click handlers to views in its layout, after the base
 * binder has done its own part. bind looks up each required view by id and casts it into the
 * matching field. It also gives six of the views a DebouncingOnClickListener that calls the
 * activity's handler. unbind clears the same eleven fields it set. A view missing from the layout
 * makes findRequiredView throw, and the error names the field or method from the description
 * string.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;

public class MyGarageActivity$$ViewBinder<T extends MyGarageActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds its own views first, and the same finder and source serve both
        // layers.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent and puts the description text in the
        // message. castView then converts the view to the field's declared type and reports the
        // same description if the view's class doesn't match.
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
        target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.llDeleteTheModels, "field 'llDeleteTheModels' and method 'onDeleteTheModelsClick'");
        target.llDeleteTheModels = finder.castView(view, R.id.llDeleteTheModels, "field 'llDeleteTheModels'");
        // The debouncing listener drops clicks that arrive before the first one has been
        // processed, so a fast double tap calls onDeleteTheModelsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteTheModelsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llSetDefault, "field 'llSetDefault' and method 'onSetDefaultClick'");
        target.llSetDefault = finder.castView(view, R.id.llSetDefault, "field 'llSetDefault'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetDefaultClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivSetDefault, "field 'ivSetDefault'");
        target.ivSetDefault = finder.castView(view, R.id.ivSetDefault, "field 'ivSetDefault'");
        view = finder.findRequiredView(source, R.id.tvSetDefault, "field 'tvSetDefault'");
        target.tvSetDefault = finder.castView(view, R.id.tvSetDefault, "field 'tvSetDefault'");
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirmClick'");
        target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llDeleteAnddefault, "field 'llDeleteAnddefault'");
        target.llDeleteAnddefault = finder.castView(view, R.id.llDeleteAnddefault, "field 'llDeleteAnddefault'");
        view = finder.findRequiredView(source, R.id.llOperation, "field 'llOperation'");
        target.llOperation = finder.castView(view, R.id.llOperation, "field 'llOperation'");
        view = finder.findRequiredView(source, R.id.llUploading, "field 'llUploading' and method 'onUploadingClick'");
        target.llUploading = finder.castView(view, R.id.llUploading, "field 'llUploading'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadingClick();
            }
        });
        // ivAdd and tvRetry are only wired to handlers; the activity declares no fields for them,
        // so unbind has nothing to clear for these two.
        view = finder.findRequiredView(source, R.id.ivAdd, "method 'onAddClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvRetry, "method 'onRetryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, so the activity holds no view references after unbinding;
        // the base class clears its own.
        super.unbind(target);

        target.group = null;
        target.viewPager = null;
        target.container = null;
        target.llDeleteTheModels = null;
        target.llSetDefault = null;
        target.ivSetDefault = null;
        target.tvSetDefault = null;
        target.tvConfirm = null;
        target.llDeleteAnddefault = null;
        target.llOperation = null;
        target.llUploading = null;
    }
}
