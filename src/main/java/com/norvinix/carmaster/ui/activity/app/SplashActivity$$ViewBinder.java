/*
 * Binds SplashActivity's ivSplash field to its image view after the base binder runs, failing if
 * the view is missing or of the wrong type; unbind clears the field again.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ivSplash, "field 'ivSplash'");
        target.ivSplash = finder.castView(view, R.id.ivSplash, "field 'ivSplash'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivSplash = null;
    }
}
