/*
 * Shows nearby oil stations in a pull-to-refresh list that can be pulled from both ends. A Baidu
 * LocationClient with StationLocationListener attached is started on resume while latitude or
 * longitude is still 0, and stopped in onStop. loadOilStations sends pageIndex and the coordinates
 * to OilStationManager. StationListListener, registered through EventCenter, merges each reply
 * into stations according to isRefresh.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.OilStationAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilstation.IGetOilStationEvent;
import com.norvinix.cmcore.manager.oilstation.OilStationManager;
import com.norvinix.cmcore.manager.oilstation.OilStationManagerKey;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class AroundOilStationActivity extends BaseActivity {

	Context context;
	/* 列表刷新 */
	PullToRefreshListView listView;
	OilStationAdapter stationAdapter;
	/**
	 * Taken from the first successful reply only; it stays 0 until then.
	 */
	int totalCount;
	List stations;
	private LocationClient locationClient;

	/**
	 * The 1-based page that loadOilStations requests next.
	 */
	int pageIndex = 1;
	/**
	 * When true, the next reply replaces stations; when false, it is appended.
	 */
	boolean isRefresh = true;
	/**
	 * A value of 0 means no position yet; onResume restarts location while either value is 0.
	 */
	double latitude = 0, longitude = 0;

	private void initAll() {
		// Order matters: the adapter must exist before bindAdapter runs, and the list view before
		// its listeners are set.
		initAdapter();
		initListView();
		initListeners();
		bindAdapter();
		initLocation();
	}

	IGetOilStationEvent oilStationListener = new StationListListener(this);

	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient
				.registerLocationListener(new StationLocationListener(this));
		setLocationOption();
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 高精度
		// bd09ll requests coordinates in Baidu's own latitude/longitude system, which
		// loadOilStations then sends on.
		option.setCoorType("bd09ll");// 坐标系
		// Allows 5000 ms for a position fix.
		option.setTimeOut(5000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		locationClient.setLocOption(option);
	}

	final void loadOilStations() {
		OilStationManager manager = (OilStationManager) ManagerFactory
				.getManager(OilStationManagerKey.class);
		// No request is sent when the factory returns null.
		if (manager != null) {
			manager.loadOilStationList(pageIndex, latitude, longitude);
		}
	}

	private void initAdapter() {
		stations = new ArrayList();
		stationAdapter = new OilStationAdapter(context);
		stationAdapter.setData(stations);
	}

	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.ptr_list_view);
		listView.setMode(Mode.BOTH);
	}

	private void initListeners() {
		findViewById(R.id.iv_back).setOnClickListener(
				new StationBackClickListener(this));

		/* 列表刷新 */
		listView.setOnRefreshListener(new StationRefreshListener(this));
		listView.setOnItemClickListener(new StationItemClickListener(this));
	}

	private void bindAdapter() {
		listView.setAdapter(stationAdapter);
	}

	@Override
	protected void registerEvents() {
		super.registerEvents();
		EventCenter.addListenerWithSource(this, oilStationListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around_oil_station);
		ActivityStack.getInstance().addActivity(this);
		context = this;
		initAll();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ((latitude == 0 || longitude == 0) && locationClient != null) {
			locationClient.start();
		}
	}

}
