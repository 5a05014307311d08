/*
 * Lists fuel stations near the device and opens a details screen for the tapped one. loadData
 * makes no request; the first fetch waits for an ELocatingFinish event, whose location is stored
 * in mLat and mLng and sent with the request. Retry resends the stored coordinates, and onDestroy
 * cancels the latest request.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.oilcard.GetOilStationListUseCase;
import com.norvinix.carmaster.model.api.params.GetOilStationParams;
import com.norvinix.carmaster.model.component.OilStationDetailsData;
import com.norvinix.carmaster.model.entity.OilStationInfo;
import com.norvinix.carmaster.model.entity.base.ArrEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ELocatingFinish;
import com.norvinix.carmaster.ui.view.oil.INearbyOilStationView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.ArrayList;
import java.util.List;

public class NearbyOilStationPresenter extends BaseActivityPresenter<INearbyOilStationView> implements INearbyOilStationPresenter {


    private GetOilStationListUseCase mGetOilStationListUseCase;

    private List<OilStationInfo> mOilStationInfo;
    /**
     * Last known coordinates; they stay 0.0 until an event carries a non-null location.
     */
    private double mLat, mLng;

    public NearbyOilStationPresenter(Context context, INearbyOilStationView iNearbyOilStationView) {
        super(context, iNearbyOilStationView);
    }

    @Override
    protected void loadData() {
        mOilStationInfo = new ArrayList<>(10);
    }

    private void executeOilStationList(double lat, double lng) {
        GetOilStationParams params = new GetOilStationParams("/s/oilstation/nearby");
        params.setLat(lat);
        params.setLng(lng);
        mGetOilStationListUseCase = new GetOilStationListUseCase(params);
        mGetOilStationListUseCase.execute(new NetRequestCallback<ArrEntity<OilStationInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Any failure replaces the screen with the error view, and retry resends the
                // stored coordinates.
                mView.showErrView();
            }

            @Override
            public void onSuccess(ArrEntity<OilStationInfo> oilStationInfoObjEntity) {
                mOilStationInfo = oilStationInfoObjEntity.getData();
                // A null or empty result shows the empty view and does not pass a list to the
                // view.
                if (mOilStationInfo == null || mOilStationInfo.isEmpty()) {
                    mView.showEmptyView("找不到相关列表");
                } else {
                    mView.showContentView();
                    mView.setOilStationList(mOilStationInfo);
                }
            }
        });
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        // Unlike the event path, retry shows the loading view before sending the request.
        mView.showLoadingView();
        executeOilStationList(mLat, mLng);
    }

    @Override
    public void receiveEvent(Object obj) {
        super.receiveEvent(obj);
        if (obj instanceof ELocatingFinish) {
            ELocatingFinish eLocatingFinish = (ELocatingFinish) obj;
            BDLocation mBDLocation = eLocatingFinish.getbDLocation();
            // A null location keeps the previous coordinates, and the request is still sent with
            // them, which are 0.0 and 0.0 if no location was ever received.
            if (mBDLocation != null) {
                mLat = mBDLocation.getLatitude();
                mLng = mBDLocation.getLongitude();
            }
            executeOilStationList(mLat, mLng);
        }
    }

    @Override
    public void clickOilStationItem(OilStationInfo oilStationInfo) {
        // Copies the tapped station's name, address and coordinates into the details screen's
        // data.
        OilStationDetailsData oilStationDetailsData = new OilStationDetailsData();
        oilStationDetailsData.setName(oilStationInfo.getName());
        oilStationDetailsData.setAddress(oilStationInfo.getAddress());
        oilStationDetailsData.setLat(oilStationInfo.getLat());
        oilStationDetailsData.setLng(oilStationInfo.getLng());
        ActivitySkipHelper.toOilStationDetailsActivity(mContext, oilStationDetailsData);
    }

    @Override
    public void onDestroy() {
        if (mGetOilStationListUseCase != null) {
            mGetOilStationListUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
