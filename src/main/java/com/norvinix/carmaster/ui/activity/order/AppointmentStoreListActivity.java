/*
 * List screen for choosing a store to book at, built on the base list activity. It supplies a
 * vertical layout manager, an item adapter and the layout, and the presenter fills the list
 * through setStoreList. The toolbar's right-hand confirm text calls the presenter's clickEnsure.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.v7.widget.RecyclerView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.AppointmentStoreAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.StoreInfo;
import com.norvinix.carmaster.presenter.order.AppointmentStoreListPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.order.IAppointmentStoreListView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 选择预约门店
 */

public class AppointmentStoreListActivity extends BaseListActivity<AppointmentStoreListPresenter> implements IAppointmentStoreListView {

    private AppointmentStoreAdapter mStoreAdapter;

    @Override
    protected void initialize() {
        // The base class's list setup runs before the toolbar title is set.
        super.initialize();
        setToolbarTitle("选择门店", "确定", true);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter receives mPresenter, so initPresenter must have run before the base class
        // asks for the adapter. setStoreList writes to the reference kept here, so it works only
        // after this method has run.
        mStoreAdapter = new AppointmentStoreAdapter(mPresenter, R.layout.item_appointment_store);
        return mStoreAdapter;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new AppointmentStoreListPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_store_list;
    }

    @Override
    public void setStoreList(List<StoreInfo> storeInfoList) {
        mStoreAdapter.setDatas(storeInfoList);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        mPresenter.clickEnsure();
    }
}
