/*
 * Shows one store handed in as extra data and passes its location to an external map app. loadData
 * fills the name, address, map position and cover image from the store. clickMapNavigation builds
 * a geo URI from the same store and opens it only if some installed activity can handle it.
 */
package com.norvinix.carmaster.presenter.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.model.component.StoreDetailActivityData;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.store.IStoreDetailView;

import java.io.Serializable;
import java.util.List;

public class StoreDetailPresenter extends BaseActivityPresenter<IStoreDetailView> implements IStoreDetailPresenter {

    /**
     * 门店信息
     */
    private StoreInfo mStoreInfo;

    public StoreDetailPresenter(Context context, IStoreDetailView iStoreDetailView) {
        super(context, iStoreDetailView);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        if (extra != null){
            StoreDetailActivityData activityData = (StoreDetailActivityData) extra;
            mStoreInfo = activityData.getStoreInfo();

            if (mStoreInfo != null){
                mView.setStoreName(mStoreInfo.getTitle());
                mView.setStoreAddress(mStoreInfo.getAddress());

                // The map position is set only when both coordinate strings are non-empty; they
                // are parsed to doubles here.
                if (!TextUtils.isEmpty(mStoreInfo.getLat()) && !TextUtils.isEmpty(mStoreInfo.getLng())) {
                    mView.setStoreLatLng(Double.valueOf(mStoreInfo.getLat()), Double.valueOf(mStoreInfo.getLng()));
                }
                // The cover image loads whether or not the coordinates were present.
                Glide.with(mContext).load(mStoreInfo.getShrink_img()).into(mView.getStoreCover());
            }
        }
    }

    @Override
    public void clickMapNavigation() {
        if (mStoreInfo != null){
            // Built from the raw strings; for example, lat 31.2, lng 121.4 and address X give
            // geo:31.2,121.4?q=X.
            Uri uri = Uri.parse("geo:"+mStoreInfo.getLat()+","+mStoreInfo.getLng()+"?q="+mStoreInfo.getAddress());
            Intent intent = new  Intent(Intent.ACTION_VIEW, uri);
            /**
             * 系统提供的查询方法
             */
            List<ResolveInfo> mapAppInfoList =
                    mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Checking for a handler first matters because startActivity throws
            // ActivityNotFoundException when no app accepts the intent; the tip is shown instead.
            if(mapAppInfoList.size() > 0){
                mContext.startActivity(intent);
            }else{//无应用支持
                mView.showTips("找不到可以打开的地图应用", 1);
            }
        }
    }
}
