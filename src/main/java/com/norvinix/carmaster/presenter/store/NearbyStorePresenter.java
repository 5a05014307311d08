/*
 * Loads stores near the user's location, optionally filtered by district, and switches between
 * server order and a copy sorted by rating. loadData only resets state. An ELocatingFinish event
 * starts the chain: it stores the coordinates, fetches the current city's districts, and when that
 * list is non-empty fetches stores for the held district id. A retry repeats the chain, picking a
 * district reruns only the store request, and onDestroy unsubscribes both requests.
 */
package com.norvinix.carmaster.presenter.store;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.GetDistrictListUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetDistrictListParams;
import com.norvinix.carmaster.model.api.params.GetNearbyStoreListParams;
import com.norvinix.carmaster.model.api.shop.GetNearbyStoreListUseCase;
import com.norvinix.carmaster.model.component.StoreDetailActivityData;
import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.DistrictListResult;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ELocatingFinish;
import com.norvinix.carmaster.ui.view.store.INearbyStoreView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.StoreRateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyStorePresenter extends BaseActivityPresenter<INearbyStoreView> implements INearbyStorePresenter {

    /**
     * 获取附近门店列表
     */
    private GetNearbyStoreListUseCase mNearbyStoreListUseCase;

    private GetDistrictListUseCase mGetDistrictListUseCase;

    /**
     * Set from the location event; they stay 0.0 if the event carries no location.
     */
    private double mLat;
    private double mLng;
    /**
     * 0 requests all districts. The value is kept between requests, so a retry reuses the last
     * chosen district.
     */
    private int mDistrictId = 0;

    /**
     * 门店列表
     */
    private List<StoreInfo> mStoreListInfo;
    /**
     * Holds the same entries as mStoreListInfo, sorted by rating. Both lists are refilled
     * together, so the star toggle can swap between them without a new request.
     */
    private List<StoreInfo> mSortStoreListInfo;
    private List<DistrictInfo> mDistrictInfoList;

    public NearbyStorePresenter(Context context, INearbyStoreView iNearbyStoreView) {
        super(context, iNearbyStoreView);
    }

    private void executeStoreList(int district_id, double lat, double lng) {
        GetNearbyStoreListParams params = new GetNearbyStoreListParams("/h/shop/nearby");
        // Passing the largest int as the limit means no paging is requested here.
        params.setLimit(Integer.MAX_VALUE);
        params.setDistrict_id(district_id);
        params.setLat(lat);
        params.setLng(lng);
        mNearbyStoreListUseCase = new GetNearbyStoreListUseCase(params);
        mNearbyStoreListUseCase.execute(new NetRequestCallback<ArrEntity<StoreInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                int toastType = 2;
                // A 404 code picks toast type 1 and any other failure type 2. The error view
                // replaces the list only when nothing has loaded yet.
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
                if (mStoreListInfo.isEmpty()) {
                    mView.showErrView();
                }
            }

            @Override
            public void onSuccess(ArrEntity<StoreInfo> storeListResultArrEntity) {
                List<StoreInfo> storeListInfo = storeListResultArrEntity.getData();
                // An empty result shows the empty view but leaves the earlier lists as they were.
                if (storeListInfo == null || storeListInfo.isEmpty()) {
                    mView.showEmptyView("找不到相关的门店列表");
                } else {
                    // Both lists are cleared before refilling, so repeated loads do not pile up
                    // duplicates.
                    mStoreListInfo.clear();
                    mSortStoreListInfo.clear();
                    mView.showContentView();
                    mStoreListInfo.addAll(storeListInfo);
                    mSortStoreListInfo.addAll(storeListInfo);
                    // 排序
                    Collections.sort(mSortStoreListInfo, new StoreRateComparator());

                    // After each successful load the server order is shown first, whatever the
                    // star toggle was set to.
                    mView.setStoreList(mStoreListInfo);
                }
            }
        });
    }

    private void executeAreaList(){
        GetDistrictListParams param = new GetDistrictListParams("/s/district/lists");
        // The city id comes from stored settings, with 289 used when none is stored.
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
        param.setParentid(cityId);
        mGetDistrictListUseCase = new GetDistrictListUseCase(param);
        mGetDistrictListUseCase.execute(new NetRequestCallback<ObjEntity<DistrictListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
                if (mStoreListInfo.isEmpty()) {
                    mView.showErrView();
                }
            }

            @Override
            public void onSuccess(ObjEntity<DistrictListResult> districtInfoObjEntity) {
                DistrictListResult mDistrictListResult = districtInfoObjEntity.getData();
                // A null result leaves the view as it is. Stores are fetched only after districts
                // arrive, so the area picker already has data.
                if (mDistrictListResult != null) {
                    mDistrictInfoList = mDistrictListResult.getList();
                    if(mDistrictInfoList == null ||mDistrictInfoList.isEmpty()){
                        mView.showEmptyView("找不到相关门店列表");
                    }else{
                        executeStoreList(mDistrictId, mLat, mLng);
                    }
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.showLoadingView();
        // Restarts from the district request, which in turn triggers the store request.
        executeAreaList();
    }

    @Override
    protected void loadData() {
        // Only prepares the lists; requests start from a location event, a retry or a district
        // pick.
        mDistrictId = 0;
        mStoreListInfo = new ArrayList<>(10);
        mSortStoreListInfo = new ArrayList<>();
    }

    @Override
    public void clickStarLevel(boolean tag) {
        // true shows the copy sorted by rating; false shows the server order.
        if(tag) {
            if (mSortStoreListInfo != null) {
                mView.setStoreList(mSortStoreListInfo);
            }
        }else{
            if (mStoreListInfo != null) {
                mView.setStoreList(mStoreListInfo);
            }
        }
    }

    @Override
    public void clickArea() {
        // Does nothing until a non-empty district list has loaded.
        if (mDistrictInfoList != null && !mDistrictInfoList.isEmpty()) {
            mView.setAreaSelectionList(mDistrictInfoList);
        }
    }

    @Override
    public void clickStoreItem(StoreInfo storeInfo) {
        ActivitySkipHelper.toStoreDetailActivity(mContext, new StoreDetailActivityData(storeInfo));
    }

    @Override
    public void getStoreForDistrict(String district) {
        mView.showLoadingView();
        // The label 全部 sets id 0 on the first pass. Otherwise the first entry whose non-empty
        // title equals the label supplies its id. An unmatched label keeps the previous id; for
        // example, after picking district 5, an unknown label still requests district 5.
        for(int i=0; i<mDistrictInfoList.size(); i++) {
            if (district.equals("全部")) {
                mDistrictId = 0;
                break;
            } else {
                String title = mDistrictInfoList.get(i).getTitle();
                if (!TextUtils.isEmpty(title)) {
                    if (district.equals(title)) {
                        mDistrictId = mDistrictInfoList.get(i).getId();
                        break;
                    }
                }
            }
        }
        executeStoreList(mDistrictId, mLat, mLng);
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // Every location event starts a new district request, even one without a location; the
        // last coordinates, or 0.0 at first, are then sent.
        if (event instanceof ELocatingFinish){
            ELocatingFinish locatingFinish = (ELocatingFinish) event;
            BDLocation bDLocation = locatingFinish.getbDLocation();
            if (bDLocation != null){
                mLat = bDLocation.getLatitude();
                mLng = bDLocation.getLongitude();
            }
            executeAreaList();
        }
    }

    @Override
    public void onDestroy() {
        // A use case exists only once its request has started, so these checks cover a screen
        // closed before any location event.
        if (mNearbyStoreListUseCase != null){
            mNearbyStoreListUseCase.unSubscriber();
        }
        if (mGetDistrictListUseCase != null){
            mGetDistrictListUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
