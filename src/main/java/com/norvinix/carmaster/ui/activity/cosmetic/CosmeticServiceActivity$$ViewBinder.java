/*
 * Binds the cosmetic service screen's llArea strip. bind lets the parent binder bind its views
 * first, then finds the required llArea view, casts it to LinearLayout and stores it on the
 * target. unbind clears the field after the parent's unbind has run.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity$$ViewBinder;

public class CosmeticServiceActivity$$ViewBinder<T extends CosmeticServiceActivity> extends BaseRefreshActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.llArea, "field 'llArea'");
        target.llArea = (LinearLayout) finder.castView(view, R.id.llArea, "field 'llArea'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.llArea = null;
    }
}
