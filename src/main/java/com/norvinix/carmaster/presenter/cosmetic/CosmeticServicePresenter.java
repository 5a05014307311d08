/*
 * Loads a paged list of beauty-service stores near the user, filtered by district, and opens the
 * project screen for a tapped store. Loading starts when an ELocatingFinish event supplies
 * coordinates. executeAreaList fetches the current city's districts and, the first time they
 * arrive, requests page 1 through executeStoreList. The page counters, district id and coordinates
 * are shared state read by refresh, loadMore, district selection and retry. Each store callback
 * either replaces or extends mStoreListInfo depending on mCurrentPage. Sorting by rating reorders
 * the held list in place without a new request.
 */
package com.norvinix.carmaster.presenter.cosmetic;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.norvinix.carmaster.config.AppSetting;
import com.norvinix.carmaster.model.api.app.GetDistrictListUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetDistrictListParams;
import com.norvinix.carmaster.model.api.params.GetStoreListParams;
import com.norvinix.carmaster.model.api.shop.GetStoreListUseCase;
import com.norvinix.carmaster.model.component.CosmeticProjectActivityData;
import com.norvinix.carmaster.model.entity.DistrictInfo;
import com.norvinix.carmaster.model.entity.DistrictListResult;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.model.entity.StoreListResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EFinishPlaceOrderView;
import com.norvinix.carmaster.rxbus.event.ELocatingFinish;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticServiceView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.StoreRateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 美容服务
 *
 */
public class CosmeticServicePresenter extends BaseActivityPresenter<ICosmeticServiceView> implements ICosmeticServicePresenter {

    /**
     * 美容服务
     */
    private GetStoreListUseCase mGetStoreListUseCase;
    /**
     * 区域列表
     */
    private GetDistrictListUseCase mGetDistrictListUseCase;
    /**
     * 当前页
     */
    private int mCurrentPage = 1;
    /**
     * 总页数
     */
    private int mTotalPage;

    /**
     * A district id of 0 is sent when no district filter applies; getStoreForDistrict resets to it
     * for the whole-list entry.
     */
    private int mDistrictId = 0;
    /**
     * 美容服务门店信息列表
     */
    private List<StoreInfo> mStoreListInfo;
    /**
     * 区域列表信息
     */
    private List<DistrictInfo> mDistrictInfoList;
    /**
     * 是否显示没有更多数据
     */
    private boolean mIsShowNoMoreTips = true;
    /**
     * 经纬度
     */
    private double mLat, mLng;

    public CosmeticServicePresenter(Context context, ICosmeticServiceView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // loadData only resets state. No request starts until a location event arrives.
        mCurrentPage = 1;
        mDistrictId = 0;
        mStoreListInfo = new ArrayList<>(10);
    }

    @Override
    public void refresh() {
        // Refresh is skipped while a load-more is in flight, so the two never change mCurrentPage
        // at the same time.
        if (!mView.isLoadingMore()) {
            mCurrentPage = 1;
            mIsShowNoMoreTips = true;
            executeStoreList(mCurrentPage, mDistrictId, mLat, mLng);
        }
    }

    @Override
    public void loadMore() {
        // Example: with 3 pages and current page 2, page 3 is requested. At page 3 the no-more tip
        // shows once, until refresh or a district change sets mIsShowNoMoreTips back to true.
        if (mTotalPage > mCurrentPage) {
            if (!mView.isRefresh()) {
                // The page is advanced before the request; the failure callback steps it back.
                mCurrentPage = mCurrentPage + 1;
                mView.setLoadingMore(true);
                executeStoreList(mCurrentPage, mDistrictId, mLat, mLng);
            }
        } else {
            mView.setLoadingMore(false);
            if (mIsShowNoMoreTips) {
                mIsShowNoMoreTips = false;
                mView.showTips("没有更多数据了", 1);
            }
        }
    }

    @Override
    public void clickStarLevel() {
        //排序数据源，然后更新UI，
        mView.showLoadingView();
        if (mStoreListInfo != null) {
            // The sort reorders the held list with no network call, and pages loaded later are
            // appended after the sorted items.
            Collections.sort(mStoreListInfo, new StoreRateComparator());//根据星级排序美容门店列表
            mView.setStoreList(mStoreListInfo);
            mView.showContentView();
        }
    }

    @Override
    public void clickArea() {
        if (mDistrictInfoList != null && !mDistrictInfoList.isEmpty()) {
            mView.setAreaSelectionList(mDistrictInfoList);
        }
    }

    @Override
    public void clickStoreItem(int num) {
        if (!mStoreListInfo.isEmpty()) {
            // num is used directly as an index into the list last passed to setStoreList.
            StoreInfo storeInfo = mStoreListInfo.get(num);
            if (storeInfo != null) {
                CosmeticProjectActivityData mCosmeticProjectActivityData = new CosmeticProjectActivityData();
                mCosmeticProjectActivityData.setStoreInfo(storeInfo);
                ActivitySkipHelper.toCosmeticProjectActivity(mContext, mCosmeticProjectActivityData);
            }
        }
    }

    @Override
    public void getStoreForDistrict(String district) {
        mView.showLoadingView();
        //获取当前点击的地区id
        for (int i = 0; i < mDistrictInfoList.size(); i++) {
            if (district.equals("全部")) {
                mDistrictId = 0;
                break;
            }
            String title = mDistrictInfoList.get(i).getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (district.equals(title)) {
                    mDistrictId = mDistrictInfoList.get(i).getId();
                    break;
                }
            }
        }
        // A new district restarts paging at 1, which also makes the callback replace the list
        // instead of appending to it.
        mCurrentPage = 1;
        mIsShowNoMoreTips = true;
        executeStoreList(mCurrentPage, mDistrictId, mLat, mLng);
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        mView.showLoadingView();
        // Retry reloads districts, or the stores once a district list is already held.
        if (mDistrictInfoList == null || mDistrictInfoList.isEmpty()) {
            executeAreaList();
        } else {
            executeStoreList(mCurrentPage, mDistrictId, mLat, mLng);
        }
    }

    @Override
    public void receiveEvent(Object o) {
        super.receiveEvent(o);
        if (o instanceof ELocatingFinish) {
            ELocatingFinish eLocatingFinish = (ELocatingFinish) o;
            // An event without a BDLocation is ignored. Every location event refetches districts,
            // but the callback only acts while no district list is held.
            BDLocation bd = eLocatingFinish.getbDLocation();
            if (bd != null) {
                mLat = bd.getLatitude();
                mLng = bd.getLongitude();
                executeAreaList();
            }
        }else if (o instanceof EFinishPlaceOrderView){

            mView.finish();
        }
    }

    private void executeAreaList() {
        GetDistrictListParams params = new GetDistrictListParams("/s/district/lists");
        // 289 is the value used when no current city id is stored.
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
        params.setParentid(cityId);
        mGetDistrictListUseCase = new GetDistrictListUseCase(params);
        mGetDistrictListUseCase.execute(new NetRequestCallback<ObjEntity<DistrictListResult>>() {
            @Override
            public void onSuccess(ObjEntity<DistrictListResult> districtInfoObjEntity) {
                DistrictListResult mDistrictListResult = districtInfoObjEntity.getData();
                if (mDistrictListResult != null) {
                    // The list is only taken when none is held yet, so later district responses
                    // never re-trigger a store load.
                    if (mDistrictInfoList == null || mDistrictInfoList.isEmpty()) {
                        mDistrictInfoList = mDistrictListResult.getList();
                        if (mDistrictInfoList == null || mDistrictInfoList.isEmpty()) {
                            mView.showEmptyView("找不到相关门店列表");
                            return;
                        }
                        // Page 1 of stores is requested before the district choices are given to
                        // the view.
                        executeStoreList(mCurrentPage, mDistrictId, mLat, mLng);
                        mView.setAreaSelectionList(mDistrictInfoList);
                    }
                }
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // A 404 error gets tip type 1 and any other error gets type 2.
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
                // The error view replaces the content only when the first page is current and no
                // stores are held; otherwise the existing list stays visible with the tip.
                if (mCurrentPage == 1) {
                    if (mStoreListInfo.isEmpty()) {
                        mView.showErrView();
                    }
                }
            }
        });
    }

    private void executeStoreList(int page, int district_id, double lat, double lng) {
        GetStoreListParams params = new GetStoreListParams("/h/shop/lists");
        // The page size of 10 matches the initial capacity given to mStoreListInfo in loadData.
        params.setLimit(10);
        params.setPage(page);
        params.setDistrict_id(district_id);
        params.setCur_lat(lat);
        params.setCur_lng(lng);
        params.setBeautify(1);
        int cityId = AppSetting.getInstance().getInt("currentCityId", 289);
        params.setCity(cityId);

        mGetStoreListUseCase = new GetStoreListUseCase(params);
        mGetStoreListUseCase.execute(new NetRequestCallback<ObjEntity<StoreListResult>>() {
            @Override
            public void onSuccess(ObjEntity<StoreListResult> storeInfoObjEntity) {
                // Both the refresh and load-more indicators are cleared on every response,
                // whichever started the request.
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                StoreListResult mStoreListResult = storeInfoObjEntity.getData();
                if (mStoreListResult != null) {

                    List<StoreInfo> storeListInfo = mStoreListResult.getList();

                    // The check uses the field, not the page argument, so it reflects the latest
                    // requested page. Page 1 replaces the list, and an empty first page clears it
                    // and shows the empty view.
                    if (mCurrentPage == 1) {
                        mStoreListInfo.clear();
                        if (storeListInfo == null || storeListInfo.isEmpty()) {
                            // Setting the page count to 1 makes the next loadMore show the no-more
                            // tip instead of requesting page 2.
                            mTotalPage = 1;
                            mView.showEmptyView("找不到相关的门店列表");
                            return;
                        }
                    }

                    if (storeListInfo != null) {
                        mView.showContentView();
                        // Page 1 lands in the list cleared above, and later pages are appended, so
                        // the view always gets the whole accumulated list.
                        mStoreListInfo.addAll(storeListInfo);
                        mView.setStoreList(mStoreListInfo);
                        //获取总页数
                        mTotalPage = mStoreListResult.getPages();
                        // A non-positive page count is clamped to 1, for example 0 becomes 1, so
                        // loadMore then treats the list as complete.
                        mTotalPage = mTotalPage <= 0 ? 1 : mTotalPage;
                    }
                }
            }

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                int toastType = 2;
                if (errBundle.getRecode() == 404) {
                    toastType = 1;
                }
                mView.showTips(errBundle.getMsg(), toastType);
                if (mCurrentPage == 1) {
                    if (mStoreListInfo.isEmpty()) {
                        mView.showErrView();
                    }
                }
                // The page number is rolled back so the next loadMore retries the same page; a
                // failing page 3 sets it back to 2.
                if (mCurrentPage > 1) {
                    mCurrentPage = mCurrentPage - 1;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both use cases are unsubscribed so no callback reaches the view after it is gone.
        if (mGetStoreListUseCase != null) {
            mGetStoreListUseCase.unSubscriber();
        }
        if (mGetDistrictListUseCase != null) {
            mGetDistrictListUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
