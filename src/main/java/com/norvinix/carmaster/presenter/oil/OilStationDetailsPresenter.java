/*
 * Shows a fuel station's name, address and map marker from the screen's extra data, and on request
 * opens an external map app at that spot. Navigation builds a geo: URI and launches it only if
 * some installed activity can handle it.
 */
package com.norvinix.carmaster.presenter.oil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norvinix.carmaster.model.component.OilStationDetailsData;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.oil.IOilStationDetailsView;

import java.io.Serializable;
import java.util.List;

public class OilStationDetailsPresenter extends BaseActivityPresenter<IOilStationDetailsView> implements IOilStationDetailsPresenter {

    private OilStationDetailsData mStationDetailsData;

    public OilStationDetailsPresenter(Context context, IOilStationDetailsView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        // Without extra data, nothing is shown and the station data stays null.
        if (extra != null){
            mStationDetailsData = (OilStationDetailsData) extra;
            mView.setStationName(mStationDetailsData.getName());
            mView.setStationAddress(mStationDetailsData.getAddress());
            mView.addMapOverLayPoint(mStationDetailsData.getLat(), mStationDetailsData.getLng());
        }
    }

    @Override
    public void clickMapNavigation() {
        // Example: lat 31.2, lng 121.4 and address X give "geo:31.2,121.4?q=X".
        Uri uri = Uri.parse("geo:" + mStationDetailsData.getLat()+ ","+mStationDetailsData.getLng()+ "?q=" + mStationDetailsData.getAddress());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> mapAppInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY counts only activities that can handle the view intent as a default,
        // so an empty result means no map app can open it and a tip is shown.
        if (mapAppInfoList.size() > 0){
            mContext.startActivity(intent);
        }else {
            mView.showTips("找不到可以打开的地图应用", 1);
        }
    }
}
