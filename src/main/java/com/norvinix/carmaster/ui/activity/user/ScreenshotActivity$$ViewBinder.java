/*
 * Binds ScreenshotActivity's single container, llClipImageLayout, after the base binder and clears
 * it again on unbind; the lookup throws if the layout lacks that id.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class ScreenshotActivity$$ViewBinder<T extends ScreenshotActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.llClipImageLayout, "field 'llClipImageLayout'");
        target.llClipImageLayout = (LinearLayout) finder.castView(view, R.id.llClipImageLayout, "field 'llClipImageLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.llClipImageLayout = null;
    }
}
