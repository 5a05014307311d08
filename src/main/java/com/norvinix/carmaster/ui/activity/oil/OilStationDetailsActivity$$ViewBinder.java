/*
 * Connects OilStationDetailsActivity to its layout through ButterKnife. After the base binder
 * runs, bind stores the Baidu MapView and the two station labels in the activity's fields. It also
 * wires llMapNavigation, which has no field, to onMapNavigationClick through a debounced listener.
 * unbind nulls the three fields after the base unbind and leaves the listener in place.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class OilStationDetailsActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.oil.OilStationDetailsActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        // The cast to the Baidu MapView class means the layout's mapView element must be that
        // widget or a subclass, or castView fails.
        target.mapView = (com.baidu.mapapi.map.MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.tvOilStationName, "field 'tvOilStationName'");
        target.tvOilStationName = (android.widget.TextView) finder.castView(view, R.id.tvOilStationName, "field 'tvOilStationName'");
        view = finder.findRequiredView(source, R.id.tvOilStationAddress, "field 'tvOilStationAddress'");
        target.tvOilStationAddress = (android.widget.TextView) finder.castView(view, R.id.tvOilStationAddress, "field 'tvOilStationAddress'");
        view = finder.findRequiredView(source, R.id.llMapNavigation, "method 'onMapNavigationClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onMapNavigationClick();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mapView = null;
        target.tvOilStationName = null;
        target.tvOilStationAddress = null;
    }
}
