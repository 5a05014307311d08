/*
 * Shows the user's maintenance orders in a vertical, swipe-refreshable list that grows as
 * OrderListOfMaintenancePresenter delivers pages. The activity fills in BaseRefreshActivity's
 * hooks (layout, layout manager, adapter and presenter) and forwards swipe refresh, load-more and
 * search-icon taps to the presenter. Results arrive through the IOrderListOfMaintenanceView
 * methods: setOrderList fills the adapter, and setPayment opens a dialog offering WeChat Pay or
 * Alipay for a given order. The adapter receives the same presenter instance, so row actions and
 * screen actions reach one presenter.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.OrderListOfMaintenanceAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.presenter.order.OrderListOfMaintenancePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity;
import com.norvinix.carmaster.ui.view.order.IOrderListOfMaintenanceView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class OrderListOfMaintenanceActivity extends BaseRefreshActivity<OrderListOfMaintenancePresenter>
        implements IOrderListOfMaintenanceView {

    /**
     * Kept so setOrderList can push data into the list; it is assigned only in getAdapter, so
     * calling setOrderList before getAdapter would throw a NullPointerException.
     */
    private OrderListOfMaintenanceAdapter mOrderListOfMaintenanceAdapter;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("我的保养订单", "", true);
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
        // The adapter is built with mPresenter, so initPresenter must already have run when this
        // hook is called, or the adapter holds a null presenter.
        mOrderListOfMaintenanceAdapter = new OrderListOfMaintenanceAdapter(mPresenter, R.layout.item_order_of_maintenance);
        return mOrderListOfMaintenanceAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListOfMaintenancePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_refresh_list;
    }

    @Override
    public void setOrderList(List<OrderInfo> orderInfo) {
        mOrderListOfMaintenanceAdapter.setDatas(orderInfo);
    }

    @OnClick(R.id.ivSeek)
    public void onSeekClick() {
        mPresenter.clickSeek();
    }

    @Override
    public void setPayment(final String orderId, final String money) {
        // orderId and money are captured as finals for the listeners. Each payment button
        // dismisses the dialog before passing both strings, unparsed, to the matching presenter
        // method; the negative button only dismisses it.
        PaymentDialog.Builder builder = new PaymentDialog.Builder(this);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.clickWechatPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickWeChatPay(orderId, money);
            }
        });


        builder.clickAlipayPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickAlipayPay(orderId, money);
            }
        });
        builder.create().show();
    }
}
