/*
 * Station map screen: the presenter supplies the station name, address and coordinates through the
 * view interface. addMapOverLayPoint centres the Baidu map on the point and places a marker there.
 * Both a marker tap and the navigation row lead to the presenter's clickMapNavigation. The
 * activity forwards resume, pause and destroy to the MapView, as the Baidu map SDK expects, and
 * frees the marker icon when destroyed.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.norvinix.carmaster.presenter.oil.OilStationDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.oil.IOilStationDetailsView;

public class OilStationDetailsActivity extends BaseActivity<OilStationDetailsPresenter> implements IOilStationDetailsView {

    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tvOilStationName)
    TextView tvOilStationName;
    @Bind(R.id.tvOilStationAddress)
    TextView tvOilStationAddress;

    /**
     * The marker icon is kept so onDestroy can recycle it; each initMapListener call replaces it.
     */
    private BitmapDescriptor mBitmapDescriptor;

    @Override
    protected void initPresenter() {
        mPresenter = new OilStationDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_station_details;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("油站地图", "", true);
    }

    @OnClick(R.id.llMapNavigation)
    void onMapNavigationClick() {
        mPresenter.clickMapNavigation();
    }

    @Override
    public void setStationName(String stationName) {
        tvOilStationName.setText(stationName);
    }

    @Override
    public void setStationAddress(String stationAddress) {
        tvOilStationAddress.setText(stationAddress);
    }

    @Override
    public void addMapOverLayPoint(double lat, double lon) {
        LatLng ll = new LatLng(lat, lon);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 goes into the same status update as the centre, so the map animates to both at
        // once.
        builder.target(ll).zoom(18.0f);
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Each call adds another marker and resets the marker click listener; earlier markers are
        // not removed.
        initMapListener(ll);
    }

    /**
     * 初始化地图覆盖物Marker
     *
     * @param ll 经纬度
     */
    private void initMapListener(LatLng ll) {
        //隐藏放大缩小的控件
        mapView.showZoomControls(false);
        //构建Marker图标
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_pt);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions options = new MarkerOptions().position(ll).icon(mBitmapDescriptor).zIndex(18);
        //在地图上添加Marker，并显示
        mapView.getMap().addOverlay(options);
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mPresenter.clickMapNavigation();
                // Returning true reports the marker tap as handled by this listener.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // mBitmapDescriptor is set only in initMapListener. If addMapOverLayPoint never ran, it is
        // null here and recycle is skipped.
        mapView.onDestroy();
        if (mBitmapDescriptor != null) {
            mBitmapDescriptor.recycle();
        }
        super.onDestroy();
    }

}
