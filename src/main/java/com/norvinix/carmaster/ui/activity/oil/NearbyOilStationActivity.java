/*
 * Lists nearby oil stations in a vertical list and starts Baidu location updates when the screen
 * is set up. initialize runs the base setup, sets the title, then configures and starts a
 * LocationClient whose results go to a NorvinixLocationListener rather than to this activity.
 * Station data comes back from NearbyOilStationPresenter through setOilStationList into the
 * adapter built in getAdapter. onDestroy stops the client before the base teardown.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.NearbyOilStationAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.presenter.oil.NearbyOilStationPresenter;
import com.norvinix.carmaster.receiver.NorvinixLocationListener;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.oil.INearbyOilStationView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class NearbyOilStationActivity extends BaseListActivity<NearbyOilStationPresenter>
        implements INearbyOilStationView {

    private NearbyOilStationAdapter mNearbyOilStationAdapter;//适配器

    /**
     * Created in initLocation and kept only so that onDestroy can stop it; it is still null if
     * initialize never ran, which is why onDestroy checks it first.
     */
    private LocationClient mLocClient;//定位SDK客户端

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("附近油站", "", true);
        //初始化百度定位
        initLocation();
    }

    /**
     * Requests a GPS-enabled fix in the "bd09ll" coordinate type, with address, nearby point list
     * and altitude included and a timeout value of 3000. The listener is registered and the
     * options are set before start, so the first request already uses them.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        NorvinixLocationListener norvinixLocationListener = new NorvinixLocationListener();
        mLocClient.registerLocationListener(norvinixLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAltitude(true);
        option.setTimeOut(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NearbyOilStationPresenter(mContext, this);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        mNearbyOilStationAdapter = new NearbyOilStationAdapter(mPresenter, R.layout.item_oil_station);
        return mNearbyOilStationAdapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nearby_oil_station;
    }

    @Override
    public void setOilStationList(List<OilStationInfo> oilStationInfo) {
        mNearbyOilStationAdapter.setDatas(oilStationInfo);
    }

    @Override
    protected void onDestroy() {
        //退出时停止定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
