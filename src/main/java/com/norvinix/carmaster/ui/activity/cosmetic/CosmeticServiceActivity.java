/*
 * Shows a refreshable list of stores above a strip of district filters. Swipe refresh and load
 * more go to the presenter, which pushes stores back through setStoreList and districts through
 * setAreaSelectionList. Tapping a district row highlights it, clears the previous row's highlight
 * and asks the presenter for that district's stores. A location client is started in initialize
 * and stopped in onDestroy.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.CosmeticServiceAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.cosmetic.CosmeticServicePresenter;
import com.norvinix.carmaster.receiver.NorvinixLocationListener;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticServiceView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 文件描述：美容服务页
 */
public class CosmeticServiceActivity extends BaseRefreshActivity<CosmeticServicePresenter> implements ICosmeticServiceView, View.OnClickListener {
    /**
     * Container that receives one inflated row per district; it is filled by setAreaSelectionList
     * and bound by the view binder.
     */
    @Bind(R.id.llArea) LinearLayout llArea;

    private CosmeticServiceAdapter mCosmeticServiceAdapter;
    /**
     * Holds the currently highlighted row, or the llArea container itself before the first tap;
     * onClick reads its tvArea to remove that row's highlight.
     */
    private LinearLayout llAreaItem;
    private List<DistrictInfo> districtInfoList;
    /**
     * Created in initLocation; onDestroy stops it only if it was created.
     */
    private LocationClient mLocClient;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("美容服务", "", true);
        initLocation();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new NorvinixLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAltitude(true);
        // 3000 ms is the request timeout; unlike the home screen, no scan span is set here.
        option.setTimeOut(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CosmeticServicePresenter(mContext, this);
    }

    @Override
    protected void onSwipeRefresh() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // Kept in a field because setStoreList feeds it, so that method relies on this method
        // having run first.
        mCosmeticServiceAdapter = new CosmeticServiceAdapter(mPresenter, R.layout.item_cosmetic_store);
        return mCosmeticServiceAdapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cosmetic_service;
    }

    @Override
    public void setStoreList(List<StoreInfo> storeInfoList) {
        mCosmeticServiceAdapter.setDatas(storeInfoList);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void setAreaSelectionList(List<DistrictInfo> districtInfoList) {
        this.districtInfoList = districtInfoList;
        LinearLayout llCosmetiArea;
        TextView tvArea;
        View vPitchOn;
        LayoutInflater inflater = getLayoutInflater();
        // The first entry is the "all" item, followed by one entry per district
        for (int i = 0; i <= districtInfoList.size(); i++) {
            // The loop runs size + 1 times: with 3 districts, i = 0 builds the 全部 row and i = 1..3
            // use districts 0..2.
            llCosmetiArea = (LinearLayout) inflater.inflate(R.layout.item_cosmeti_area, null);
            tvArea = (TextView) llCosmetiArea.findViewById(R.id.tvArea);
            vPitchOn = llCosmetiArea.findViewById(R.id.vPitchOn);
            if (i == 0) {
                tvArea.setText("全部");
                tvArea.setTextColor(getResources().getColor(R.color.goldDrop));
                vPitchOn.setVisibility(View.VISIBLE);
                llArea.addView(llCosmetiArea);
                // Stores the container, not the row. findViewById on it in onClick returns the
                // first tvArea below it, which belongs to the 全部 row, so that row counts as
                // selected at the start.
                llAreaItem = llArea;
            } else {
                String title = districtInfoList.get(i - 1).getTitle();
                // Districts with an empty or null title get no row in the strip.
                if(!TextUtils.isEmpty(title)){
                    tvArea.setText(title);
                    tvArea.setTextColor(getResources().getColor(R.color.txtColor));
                    vPitchOn.setVisibility(View.INVISIBLE);
                    llArea.addView(llCosmetiArea);
                }
            }
            llCosmetiArea.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        TextView tvArea = (TextView) v.findViewById(R.id.tvArea);
        tvArea.setTextColor(getResources().getColor(R.color.goldDrop));
        String title = tvArea.getText().toString();

        v.findViewById(R.id.vPitchOn).setVisibility(View.VISIBLE);

        TextView tvAreaItem = (TextView) llAreaItem.findViewById(R.id.tvArea);
        // Skipped when the same row is tapped again, so the highlight set above is not undone.
        if (tvAreaItem != tvArea) {
            tvAreaItem.setTextColor(getResources().getColor(R.color.txtColor));
            llAreaItem.findViewById(R.id.vPitchOn).setVisibility(View.INVISIBLE);
        }

        // Remembers the tapped row so the next tap can remove its highlight.
        llAreaItem = (LinearLayout) v;

        // The 全部 row also reaches this point and sends its own text as the district title.
        if (!TextUtils.isEmpty(title)) {
            mPresenter.getStoreForDistrict(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against mLocClient never having been created.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
