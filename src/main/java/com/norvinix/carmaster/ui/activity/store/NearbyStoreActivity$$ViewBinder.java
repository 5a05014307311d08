/*
 * Connects the nearby-store screen to its layout: bind looks up four required views by id, casts
 * them into the activity's fields and hooks the area and star-level labels to the activity's click
 * handlers, while unbind clears those fields. Both run the superclass step first, so the list
 * screen's shared views are handled before these ones.
 */
package com.norvinix.carmaster.ui.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

/**
 * 类描述：附近服务门店列表页面View绑定
 */
public class NearbyStoreActivity$$ViewBinder<T extends NearbyStoreActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails the bind when the id is absent from the layout, and the text
        // passed with it names the field in that failure message.
        view = finder.findRequiredView(source, R.id.llAreaSelection, "field 'llAreaSelection'");
        target.llAreaSelection = finder.castView(view, R.id.llAreaSelection, "field 'llAreaSelection'");
        view = finder.findRequiredView(source, R.id.llAreaSelectionBg, "field 'llAreaSelectionBg'");
        target.llAreaSelectionBg = finder.castView(view, R.id.llAreaSelectionBg, "field 'llAreaSelectionBg'");
        view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onAreaClick'");
        target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // dispatched, so a quick double tap does not run onAreaClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAreaClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvStarLevel, "field 'tvStarLevel' and method 'onStarLevelClick'");
        target.tvStarLevel = finder.castView(view, R.id.tvStarLevel, "field 'tvStarLevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStarLevelClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields drops the activity's references to its views once it is unbound.
        target.llAreaSelection = null;
        target.llAreaSelectionBg = null;
        target.tvArea = null;
        target.tvStarLevel = null;
    }
}
