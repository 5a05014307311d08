/*
 * Shows one store's name, address, cover image and map location. The presenter pushes each value
 * in through the view-interface methods, and getStoreCover hands the image view back to the
 * caller. setStoreLatLng moves the map to the given point at zoom 18 and places a marker there,
 * and a tap on the marker is reported to the presenter through clickMapNavigation. Resume, pause
 * and destroy are forwarded to the map view so that it follows the activity's lifecycle.
 */
package com.norvinix.carmaster.ui.activity.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.store.StoreDetailPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.store.IStoreDetailView;

/**
 * 类描述：门店详情页面
 */
public class StoreDetailActivity extends BaseActivity<StoreDetailPresenter> implements IStoreDetailView {

    @Bind(R.id.tvStoreName)
    TextView tvStoreName;

    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;

    @Bind(R.id.ivStoreCover)
    ImageView ivStoreCover;

    @Bind(R.id.mapView)
    MapView mapView;

    private BitmapDescriptor mBitmapDescriptor;

    @Override
    protected void initPresenter() {
        mPresenter = new StoreDetailPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("门店详情", "", true);
    }

    @Override
    public void setStoreName(String storeName) {
        tvStoreName.setText(storeName);
    }

    @Override
    public void setStoreAddress(String storeAddress) {
        tvStoreAddress.setText(storeAddress);
    }

    @Override
    public ImageView getStoreCover() {
        return ivStoreCover;
    }

    @Override
    public void setStoreLatLng(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        // The camera animates to the point instead of jumping there.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The marker is placed at the same point the camera moves to.
        initMapListener(latLng);
    }

    private void initMapListener(LatLng latLng) {
        // Hides the map's built-in zoom buttons.
        mapView.showZoomControls(false);
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_pt);
        OverlayOptions options = new MarkerOptions().position(latLng).icon(mBitmapDescriptor)
                .zIndex(18);
        mapView.getMap().addOverlay(options);
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mPresenter.clickMapNavigation();
                // Returning true marks the tap as handled, so the map takes no further action of
                // its own for it.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused in step with the activity, and the null check skips
        // this when the field is unset.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, and then the marker icon's bitmap is released.
        mapView.onDestroy();
        // the marker icon only exists once a location has been shown
        if (mBitmapDescriptor != null) {
            mBitmapDescriptor.recycle();
        }
        super.onDestroy();
    }
}
