/*
 * Shows one oil station, passed as a serializable "oilStation" extra, with its name and address
 * above a Baidu map centred on it with a single marker. The MapView is built in code with zoom
 * controls off and placed into a container. The activity forwards its pause, resume and destroy
 * calls to the map and recycles the marker bitmap on destroy.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.model.OilStation;

public class AroundOilStationDetailActivity extends BaseActivity {
	private MapView mapView;
	private LatLng location;
	OilStation oilStation;

	/* 油站详情布局 */
	private LinearLayout mapContainer;
	private TextView stationName;
	private TextView stationAddress;

	/**
	 * Created once per activity and recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_mark_pt);

	Context context;

	private void initAll() {
		// Order matters: the intent data supplies location and oilStation, findViews supplies the
		// container, setupMap creates mapView, and only then can setupMarker add an overlay.
		loadIntentData();
		findViews();
		setupMap();
		setupMarker();
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("oilStation")) {
				oilStation = (OilStation) intent
						.getSerializableExtra("oilStation");
				// LatLng takes latitude first, then longitude.
				location = new LatLng(oilStation.getLatitude(), oilStation
						.getLongitude());
			}
		}
	}

	private void findViews() {
		mapContainer = (LinearLayout) findViewById(R.id.ll_map_container);
		stationName = (TextView) findViewById(R.id.tv_oil_station_name);
		stationAddress = (TextView) findViewById(R.id.tv_oil_station_address);
	}

	private void setupMarker() {
		findViewById(R.id.iv_back).setOnClickListener(
				new DetailBackClickListener(this));
		MarkerOptions markerOptions = new MarkerOptions().position(location)
				.icon(markerIcon).zIndex(18);
		mapView.getMap().addOverlay(markerOptions);
		mapView.getMap().setOnMarkerClickListener(new MarkerClickListener(this));
	}

	private void setupMap() {
		if (oilStation != null) {
			stationName.setText(oilStation.getName());
			stationAddress.setText(oilStation.getAddress());
		}
		BaiduMapOptions options = new BaiduMapOptions();
		options.zoomControlsEnabled(false);
		// context must already have been set in onCreate before initAll runs.
		mapView = new MapView(context, options);
		mapView.setClickable(true);
		// Clearing the container first keeps a single map view in it.
		mapContainer.removeAllViews();
		mapContainer.addView(mapView);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(location)
						.zoom(18.0f).build());
		mapView.getMap().setMapStatus(mapStatusUpdate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around_oil_station_detail);
		ActivityStack.getInstance().addActivity(this);
		context = this;
		initAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map is released before the reference is cleared.
		mapView.onDestroy();
		markerIcon.recycle();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
