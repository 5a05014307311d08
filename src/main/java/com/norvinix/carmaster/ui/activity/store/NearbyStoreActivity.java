/*
 * Shows a list of nearby service stores that can be filtered by district and sorted by star level,
 * and starts a location request when the screen is initialised. The presenter supplies data
 * through setStoreList and setAreaSelectionList, and the latter builds one TextView per district
 * inside a drop-down panel, plus an 'all' row at the top. A tap on the area label either asks the
 * presenter for districts, if none have arrived yet, or opens and closes that panel. A tap on a
 * district row sends its text to the presenter and moves the check-mark to that row, while the
 * star-level label flips a sort flag for the presenter, but only while the panel is closed.
 */
package com.norvinix.carmaster.ui.activity.store;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.NearbyStoreAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.store.NearbyStorePresenter;
import com.norvinix.carmaster.receiver.NorvinixLocationListener;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.store.INearbyStoreView;
import com.norvinix.carmaster.utils.ConversionUnit;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 类描述：附近服务门店列表页面
 */
public class NearbyStoreActivity extends BaseListActivity<NearbyStorePresenter> implements INearbyStoreView, View.OnClickListener {

    @Bind(R.id.llAreaSelection)
    LinearLayout llAreaSelection;

    @Bind(R.id.llAreaSelectionBg)
    LinearLayout llAreaSelectionBg;

    @Bind(R.id.tvArea)
    TextView tvArea;

    @Bind(R.id.tvStarLevel)
    TextView tvStarLevel;


    /**
     * Null until setAreaSelectionList runs, and onAreaClick uses that to decide whether districts
     * still have to be requested.
     */
    private TextView[] areaList;
    private NearbyStoreAdapter mNearbyStoreAdapter;
    /**
     * True while sorting by star level is active; it flips on each accepted star-level tap and is
     * passed to the presenter.
     */
    private boolean sort = false;
    private LocationClient mLocClient;
    /**
     * Check-mark shown at the right of the selected district row; onClick moves it between rows,
     * so it keeps the bounds set when it was loaded.
     */
    private Drawable rightDrawable;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("附近服务门店", "", true);
        // Location updates start as soon as the screen is set up, and onDestroy stops them.
        initLocation();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NearbyStorePresenter(mContext, this);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter is kept in a field because setStoreList hands new data straight to it, so a
        // store list can only be shown after this has run.
        mNearbyStoreAdapter = new NearbyStoreAdapter(mPresenter, R.layout.item_store);
        return mNearbyStoreAdapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nearby_store;
    }

    @Override
    public void setStoreList(List<StoreInfo> storeInfoList) {
        mNearbyStoreAdapter.setDatas(storeInfoList);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void setAreaSelectionList(List<DistrictInfo> districtInfoList) {

        rightDrawable = getResources().getDrawable(R.mipmap.icon_select_ok);
        if (rightDrawable != null) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the icon's minimum size here; without them the check-mark would not appear.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }

        // One extra slot holds the 'all' row at index 0: with three districts the array has four
        // rows, and row 2 takes the title of districtInfoList.get(1).
        areaList = new TextView[districtInfoList.size() + 1];
        for (int i = 0; i < districtInfoList.size() + 1; i++) {
            areaList[i] = new TextView(mContext);
            //设置Padding
            int padding = ConversionUnit.dipTopx(mContext, 12);
            if (i == 0) {
                areaList[i].setText("全部");
                areaList[i].setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                String title = districtInfoList.get(i - 1).getTitle();
                if (!TextUtils.isEmpty(title)) {
                    areaList[i].setText(title);
                } else {
                    // A district without a title still gets a row, which keeps the array indices
                    // in step with the list, but the row is hidden so it cannot be tapped.
                    areaList[i].setVisibility(View.GONE);
                }
            }
            //设置显示属性
            areaList[i].setTextColor(getResources().getColor(R.color.tipsDarkColor));
            areaList[i].setTextSize(15);
            areaList[i].setGravity(Gravity.LEFT);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the
            // panel's width.
            areaList[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            areaList[i].setBackgroundResource(R.drawable.selector_grey_frame_borrom);
            areaList[i].setPadding(padding, padding, padding, padding);
            // Rows share this activity's onClick, which tells them apart from the panel background
            // by id.
            areaList[i].setOnClickListener(this);
            llAreaSelection.addView(areaList[i]);
        }

        // The panel opens as soon as districts arrive, and a tap on its background closes it
        // again.
        llAreaSelectionBg.setVisibility(View.VISIBLE);
        llAreaSelectionBg.setOnClickListener(this);
    }


    @OnClick(R.id.tvStarLevel)
    void onStarLevelClick() {
        // Sorting changes only while the area panel is closed; a tap with the panel open does
        // nothing.
        if (llAreaSelectionBg.getVisibility() == View.GONE) {
            tvArea.setTextColor(getResources().getColor(R.color.txtColor));
            if (sort) {
                sort = false;
                tvStarLevel.setTextColor(getResources().getColor(R.color.txtColor));
            } else {
                sort = true;
                // Gold marks an active star-level sort, and the normal text colour an inactive
                // one.
                tvStarLevel.setTextColor(getResources().getColor(R.color.goldDrop));
            }
            mPresenter.clickStarLevel(sort);
        }
    }

    @OnClick(R.id.tvArea)
    void onAreaClick() {
        // areaList is null until districts have been delivered, so the first tap asks the
        // presenter for them; once set it holds at least the 'all' row, so later taps only open or
        // close the panel.
        if (areaList == null || areaList.length == 0) {
            mPresenter.clickArea();
        } else {
            if (llAreaSelectionBg.getVisibility() == View.GONE) {
                llAreaSelectionBg.setVisibility(View.VISIBLE);
            } else {
                llAreaSelectionBg.setVisibility(View.GONE);
            }
        }
        // Whichever branch ran, the area label is highlighted and the star label is reset to
        // normal, while the sort flag itself is left as it was.
        tvStarLevel.setTextColor(getResources().getColor(R.color.txtColor));
        tvArea.setTextColor(getResources().getColor(R.color.goldDrop));
    }

    /**
     * 区域选择item点击事件
     */
    @Override
    public void onClick(View v) {
        // A tap on the panel background closes it without changing the filter.
        if (v.getId() == R.id.llAreaSelectionBg) {
            llAreaSelectionBg.setVisibility(View.GONE);
        } else {
            // Any other sender is a district row, since only the rows and the background use this
            // listener.
            TextView textView = (TextView) v;
            String area = textView.getText().toString();
            if (!TextUtils.isEmpty(area)) {
                tvArea.setText(area);
                // The presenter receives the row's displayed text, so choosing the first row sends
                // '全部' rather than a district title.
                mPresenter.getStoreForDistrict(area);
                // Every row is cleared first, which leaves exactly one check-mark, on the row just
                // chosen.
                for (TextView anAreaList : areaList) {
                    anAreaList.setCompoundDrawables(null, null, null, null);
                }
                textView.setCompoundDrawables(null, null, rightDrawable, null);
            }
            // The panel closes even when the tapped row had no text.
            llAreaSelectionBg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化定位组件
     */
    private void initLocation() {
        //定位初始化
        mLocClient = new LocationClient(this);
        // Location results go to NorvinixLocationListener, not to this activity.
        mLocClient.registerLocationListener(new NorvinixLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAltitude(true);//需要高度值
        option.setTimeOut(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the superclass teardown runs, so requests do not
        // keep going after the screen is gone.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
