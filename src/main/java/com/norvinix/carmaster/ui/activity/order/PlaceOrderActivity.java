/*
 * Lists the maintenance items for an order on top of BaseListActivity, in a vertical list. The
 * presenter supplies the items, the total and the discount through the setters, and it also
 * handles settlement. getAdapter creates the adapter with the presenter and two item layouts, and
 * keeps it in a field. setServiceProjectList then writes data into that adapter.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.PlaceOrderDataAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.ServiceProject;
import com.norvinix.carmaster.presenter.order.PlaceOrderPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.order.IPlaceOrderView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class PlaceOrderActivity extends BaseListActivity<PlaceOrderPresenter> implements IPlaceOrderView {

    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @Bind(R.id.tvPrivilege)
    TextView tvPrivilege;

    private PlaceOrderDataAdapter mOrderDataAdapter;

    @Override
    protected void initialize() {
        // Calls the base list setup before setting the title, so the list setup in
        // BaseListActivity still runs.
        super.initialize();
        setToolbarTitle("保养项目", "", true);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter gets the presenter and two row layouts: a service-item row and a
        // coupon-select row. It is kept in mOrderDataAdapter, so setServiceProjectList depends on
        // getAdapter having run first.
        mOrderDataAdapter = new PlaceOrderDataAdapter(mPresenter,
                R.layout.item_service_project_place_order,
                R.layout.item_general_coupon_select);
        return mOrderDataAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PlaceOrderPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_place_order;
    }

    @Override
    public void setServiceProjectList(List<ServiceProject> serviceProjectList) {
        // Replaces the adapter's data with the list the presenter supplies.
        mOrderDataAdapter.setDatas(serviceProjectList);
    }

    @OnClick(R.id.tvSettlement)
    void onSettlementClick() {
        // The presenter handles settlement and receives no arguments from this view.
        mPresenter.clickSettlement();
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        tvTotalPrice.setText(totalPrice);
    }

    @Override
    public void setPrivilegePrice(String privilegePrice) {
        tvPrivilege.setText(privilegePrice);
    }

}
