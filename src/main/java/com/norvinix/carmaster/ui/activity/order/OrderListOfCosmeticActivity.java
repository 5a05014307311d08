/*
 * Shows the user's cosmetic orders in a vertical, swipe-refreshable list that grows as
 * OrderListOfCosmeticPresenter delivers pages. The activity fills in BaseRefreshActivity's hooks
 * (layout, layout manager, adapter and presenter) and forwards swipe refresh, load-more and
 * search-icon taps to the presenter. Data comes back through the IOrderListOfCosmeticView methods:
 * setOrderList hands orders to the adapter, and setPayment opens a dialog for choosing WeChat Pay
 * or Alipay. The same presenter instance is given to the adapter, so list rows and the screen
 * drive one presenter.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.OrderListOfCosmeticAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.presenter.order.OrderListOfCosmeticPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity;
import com.norvinix.carmaster.ui.view.order.IOrderListOfCosmeticView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 我的美容订单
 *
 */
public class OrderListOfCosmeticActivity extends BaseRefreshActivity<OrderListOfCosmeticPresenter>
        implements IOrderListOfCosmeticView {

    /**
     * Kept so setOrderList can push data into the list; it is assigned only in getAdapter, so a
     * setOrderList call before getAdapter would throw a NullPointerException.
     */
    private OrderListOfCosmeticAdapter mOrderListOfCosmeticAdapter;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("我的美容订单", "", true);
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
        // Hands mPresenter to the adapter, so initPresenter has to have run before this hook;
        // otherwise the adapter is built with a null presenter.
        mOrderListOfCosmeticAdapter = new OrderListOfCosmeticAdapter(mPresenter, R.layout.item_order_of_maintenance);
        return mOrderListOfCosmeticAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListOfCosmeticPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_refresh_list;
    }

    @Override
    public void setOrderList(List<OrderInfo> orderInfo) {
        mOrderListOfCosmeticAdapter.setDatas(orderInfo);
    }

    @OnClick(R.id.ivSeek)
    public void onSeekClick() {
        mPresenter.clickSeek();
    }

    @Override
    public void setPayment(final String orderId, final String money) {
        // orderId and money are captured as finals for the button listeners. Each payment button
        // closes the dialog first and then passes both strings unchanged to the presenter, while
        // the negative button only closes it.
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
