/*
 * Connects the store-detail screen to its layout: bind runs the superclass step, then finds the
 * name, address, cover image and map views by id and casts each one into the matching activity
 * field. unbind clears those four fields after the superclass has cleared its own. No click
 * listeners are attached here.
 */
package com.norvinix.carmaster.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

/**
 * 类描述：门店详情页面Binder
 */
public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
        target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
        view = finder.findRequiredView(source, R.id.ivStoreCover, "field 'ivStoreCover'");
        target.ivStoreCover = finder.castView(view, R.id.ivStoreCover, "field 'ivStoreCover'");
        // castView checks the found view against the field's type, so the view with the mapView id
        // must be a MapView.
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields releases the activity's hold on its views once it is unbound.
        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.ivStoreCover = null;
        target.mapView = null;
    }
}
