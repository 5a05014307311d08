/*
 * Shows member-tier information for a user handed over by the launching screen. loadData reads a
 * MemberSystemActivityData extra and passes its UserSimpleInfo to the view, and no network request
 * is made.
 */
package com.norvinix.carmaster.presenter.user;

import android.content.Context;

import com.norvinix.carmaster.model.component.MemberSystemActivityData;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.user.IMemberSystemView;

import java.io.Serializable;

/**
 * 会员体制
 */
public class MemberSystemPresenter extends BaseActivityPresenter<IMemberSystemView>
        implements IMemberSystemPresenter {

    /**
     * Filled only from the launch extra; it is never refreshed afterwards.
     */
    private UserSimpleInfo mUserSimpleInfo;

    public MemberSystemPresenter(Context context, IMemberSystemView view) {
        super(context, view);
    }


    @Override
    protected void loadData() {
        Serializable extra = getExtraData();
        // Without an extra, setUserData is never called and the view keeps its initial contents.
        if (extra != null) {
            MemberSystemActivityData activityData = (MemberSystemActivityData) extra;
            mUserSimpleInfo = activityData.getUserSimpleInfo();
            mView.setUserData(mUserSimpleInfo);
        }
    }

    /**
     * Nothing to release: this presenter starts no requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
