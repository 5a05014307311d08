/*
 * Shows the user's oil-card orders in a vertical, swipe-refreshable list that grows as
 * OrderListOfOilCardPresenter delivers pages. The activity supplies BaseRefreshActivity's hooks
 * (layout, layout manager, an adapter using the oil-card row layout, and the presenter) and
 * forwards refresh, load-more and search-icon taps to the presenter. Through
 * IOrderListOfOilCardView, setOrderList fills the adapter and setPayment opens a dialog offering
 * WeChat Pay or Alipay. The presenter is shared with the adapter, so list rows and the screen call
 * the same instance.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.OilCardOfOrderListAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.presenter.order.OrderListOfOilCardPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity;
import com.norvinix.carmaster.ui.view.order.IOrderListOfOilCardView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

public class OrderListOfOilCardActivity extends BaseRefreshActivity<OrderListOfOilCardPresenter> implements IOrderListOfOilCardView {

    /**
     * Assigned only in getAdapter and read by setOrderList, so order data delivered before
     * getAdapter has run would cause a NullPointerException.
     */
    private OilCardOfOrderListAdapter mOilCardOfOrderListAdapter;


    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("我的油卡订单", "", true);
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
        // Receives mPresenter, so initPresenter must have run before this hook; otherwise the
        // adapter keeps a null presenter.
        mOilCardOfOrderListAdapter = new OilCardOfOrderListAdapter(mPresenter, R.layout.item_order_of_oil_card);
        return mOilCardOfOrderListAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListOfOilCardPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_refresh_list;
    }

    @Override
    public void setOrderList(List<OrderInfo> orderInfo) {
        mOilCardOfOrderListAdapter.setDatas(orderInfo);
    }

    @Override
    public void setPayment(final String orderId, final String money) {
        // orderId and money are captured as finals for the listeners. Each payment choice first
        // dismisses the dialog and then forwards both strings unchanged to the presenter, while
        // the negative button just dismisses it.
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

    @OnClick(R.id.ivSeek)
    public void onSeekClick() {
        mPresenter.clickSeek();
    }
}
