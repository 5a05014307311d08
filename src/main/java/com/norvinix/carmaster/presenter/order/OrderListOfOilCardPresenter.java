/*
 * Loads a paged list of orders of type 2 from /o/order/lists into the view, adds each later page
 * to one growing list, and starts payment for a chosen order. loadData, refresh, retry and a
 * successful payment event all reset to page 1. loadMore moves the page counter forward only while
 * it is below the total page count from the last response. The page counter, the collected list
 * and the no-more-data flag are shared by these entry points and by the request callbacks. Payment
 * fetches sign info from /o/Pay/orderPay and passes it to PaymentHelper, and onDestroy
 * unsubscribes whichever use cases were created.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetOrderListUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.params.GetOrderListParams;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.component.OrderOfMaintenanceDetailsActivityData;
import com.norvinix.carmaster.model.entity.OrderInfo;
import com.norvinix.carmaster.model.entity.OrderListResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.ui.view.order.IOrderListOfOilCardView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListOfOilCardPresenter extends BaseActivityPresenter<IOrderListOfOilCardView> implements IOrderListOfOilCardPresenter {

    /**
     * 当前请求的页数
     */
    private int mCurrentPage = 1;

    /**
     * 请求总页数
     */
    private int mTotalPage;

    /**
     * 已经获取到的数据
     */
    private ArrayList<OrderInfo> mOrderInfoList;

    /**
     * 请求订单列表的UseCase
     */
    private GetOrderListUseCase mGetOrderListUseCase;

    /**
     * 请求支付信息的UseCase
     */
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    public OrderListOfOilCardPresenter(Context context, IOrderListOfOilCardView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        mCurrentPage = 1;
        // The list is created only here, and the callbacks call isEmpty, clear and addAll on it,
        // so every other request path relies on loadData having run first.
        mOrderInfoList = new ArrayList<>(10);
        executOilOrder(mCurrentPage);

    }

    /**
     * 请求油卡订单
     *
     * @param currentPage
     */
    private void executOilOrder(int currentPage) {
        // Each call builds a new use case and overwrites mGetOrderListUseCase, so onDestroy
        // unsubscribes only the most recent list request.
        GetOrderListParams params = new GetOrderListParams("/o/order/lists");
        params.setPage(currentPage);
        params.setType(2);
        mGetOrderListUseCase = new GetOrderListUseCase(params);
        mGetOrderListUseCase.execute(new NetRequestCallback<ObjEntity<OrderListResult>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Both the refresh and the load-more indicators are cleared on either outcome,
                // because the callback does not know which action started the request.
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                // The full error view appears only when nothing is on screen yet, meaning page 1
                // with an empty list. Otherwise the existing rows stay and a tip is shown, with
                // tip type 1 for a 404 code and 2 for any other code.
                if (mCurrentPage == 1 && mOrderInfoList.isEmpty()) {
                    mView.showErrView();
                } else {
                    mView.showTips(errBundle.getMsg(), errBundle.getRecode() == 404 ? 1 : 2);
                }
                // Page 1 is never decremented, so the counter stays at least 1 after any failure.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onSuccess(ObjEntity<OrderListResult> orderListResultObjEntity) {
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                OrderListResult orderListResult = orderListResultObjEntity.getData();
                // A null data payload changes nothing beyond the indicators above, and the
                // previous view state remains.
                if (orderListResult != null) {
                    List<OrderInfo> orderInfo = orderListResult.getList();
                    // On page 1 a null or empty list shows the empty view and returns before
                    // mTotalPage is updated. A non-empty list first clears the old rows, so a
                    // refresh replaces the rows instead of adding to them.
                    if (mCurrentPage == 1) {
                        if (orderInfo == null || orderInfo.isEmpty()) {
                            mView.showEmptyView("\u627e\u4e0d\u5230\u76f8\u5173\u5217\u8868");
                            return;
                        } else {
                            mOrderInfoList.clear();
                        }
                    }
                    // For later pages a null list is ignored. An empty list still passes this
                    // check, adds nothing and refreshes the total page count.
                    if (orderInfo != null) {
                        mView.showContentView();
                        mOrderInfoList.addAll(orderInfo);
                        mView.setOrderList(mOrderInfoList);
                        mTotalPage = orderListResult.getPages();
                        // A missing or non-positive page count becomes 1. For example, pages 0
                        // makes mTotalPage 1, so the next loadMore shows the no-more-data tip
                        // instead of asking for page 2.
                        mTotalPage = mTotalPage <= 0 ? 1 : mTotalPage;
                    }
                }
            }
        });
    }

    /**
     * 点击重新加载
     */
    @Override
    public void onRetryClickListener() {
        // Ignored while load-more is running. Otherwise it restarts from page 1 and re-arms the
        // no-more-data tip.
        if (!mView.isLoadingMore()) {
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executOilOrder(mCurrentPage);
        }
    }

    @Override
    public void refresh() {
        // Same reset as the retry path. Old rows are removed only when page 1 comes back with
        // rows.
        if (!mView.isLoadingMore()) {
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executOilOrder(mCurrentPage);

        }
    }

    @Override
    public void loadMore() {
        // mTotalPage starts at 0, so before the first successful response 1 < 0 is false and
        // loadMore goes straight to the no-more-data branch.
        if (mCurrentPage < mTotalPage) {
            // A running refresh blocks load-more because both actions share mCurrentPage.
            if (!mView.isRefresh()) {
                // mCurrentPage is increased before the request is sent; if the request fails
                // onGetDataFail steps the counter back so the same page is asked for again.
                mCurrentPage++;
                mView.setLoadingMore(true);
                executOilOrder(mCurrentPage);
            }
        } else {
            mView.setLoadingMore(false);
            // The tip is shown once per reset. The flag stays false until refresh, retry or a
            // successful payment sets it true again.
            if (isShowNoMoreTips) {
                isShowNoMoreTips = false;
                mView.showTips("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86", 1);
            }
        }
    }

    /**
     * 没有更多数据的提示
     */
    private boolean isShowNoMoreTips = true;

    @Override
    public void onDestroy() {
        // Each field is null if its request never ran. Only the latest instance of each use case
        // is unsubscribed.
        if (mGetOrderListUseCase != null) {
            mGetOrderListUseCase.unSubscriber();
        }
        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }


    @Override
    public void clickSeek() {

    }

    @Override
    public void clickOrderItem(OrderInfo orderInfo) {
        // Only orders whose is_new equals 1 open the details screen, and any other value makes the
        // click do nothing.
        if (orderInfo.getIs_new() == 1) {
            OrderOfMaintenanceDetailsActivityData orderOfMaintenanceDetailsActivityData = new OrderOfMaintenanceDetailsActivityData();
            String id = orderInfo.getId();
            // Empty id, address or product name values are left unset in the screen data.
            if (!TextUtils.isEmpty(id)) {
                orderOfMaintenanceDetailsActivityData.setOrderId(id);
            }
            String cnee_address = orderInfo.getCnee_address();
            if (!TextUtils.isEmpty(cnee_address)) {
                orderOfMaintenanceDetailsActivityData.setCnee_address(cnee_address);
            }
            String product_name = orderInfo.getProduct_name();
            if (!TextUtils.isEmpty(product_name)) {
                orderOfMaintenanceDetailsActivityData.setProduct_name(product_name);
            }
            ActivitySkipHelper.toOrderOfOilCardDetailsActivity(mContext, orderOfMaintenanceDetailsActivityData);
        }
    }

    @Override
    public void clickImmediatePayment(String orderId) {
        // The list passes an empty money string to the view, whereas the details presenter
        // forwards the amount.
        mView.setPayment(orderId, "");
    }

    @Override
    public void clickWeChatPay(String orderId, String money) {
        // An empty order id skips the request with no feedback. The amount is not sent, because
        // the request carries only pay type 1 and the order id.
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(1, orderId);
        }
    }

    @Override
    public void clickAlipayPay(String orderId, String money) {
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(2, orderId);
        }
    }

    /**
     * 请求订单信息签名
     *
     * @param orderId
     */
    private void executeGetWeChatSignInfo(final int payType, final String orderId) {
        // The dialog opened here is dismissed in both callbacks. Each call replaces
        // mGetPaySignInfoUseCase.
        mView.showProgressDialog();
        GetPaySignInfoParams params = new GetPaySignInfoParams("/o/Pay/orderPay");
        params.setPayType(payType);
        params.setOrder_id(orderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(params);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                mView.showTips("\u652f\u4ed8\u5931\u8d25", 2);
            }

            @Override
            public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();
                PaySignInfo paySignInfo = weChatPayInfoObjEntity.getData();
                // A response without sign info shows the same failure tip as a failed request.
                if (paySignInfo == null) {
                    mView.showTips("\u652f\u4ed8\u5931\u8d25", 2);
                    return;
                }
                // Pay type 1 passes the whole sign info to PaymentHelper.sendWxPay. Any other
                // value passes only getOrderString to PaymentHelper.aliPay.
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // Only a successful EPayOrderResult starts a reload, and failed payments leave the list as
        // it is. The loading view is shown while the page-1 request runs.
        if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;
            if (ePayOrderResult.isPaySuccess()) {
                mView.showLoadingView();
                // After a successful payment the list reloads from page 1, which replaces the rows.
                mCurrentPage = 1;
                isShowNoMoreTips = true;
                executOilOrder(mCurrentPage);
            }
        }
    }
}
