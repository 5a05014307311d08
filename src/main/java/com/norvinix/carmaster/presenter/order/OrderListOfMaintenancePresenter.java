/*
 * Shows a paged list of maintenance orders in the view and starts payment for a chosen order.
 * loadData sets page 1 and an empty list, and onCreate fetches the current page. refresh, retry, a
 * refresh event and a successful-payment event restart from page 1, while loadMore advances until
 * mTotalPage. Page 1 results replace the held list and later pages are appended, with the full
 * list passed to the view. Payment gets sign info from the server and passes it to WeChat or
 * Alipay through PaymentHelper.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.os.Bundle;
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
import com.norvinix.carmaster.rxbus.event.ERefreshOrderListActivityData;
import com.norvinix.carmaster.ui.view.order.IOrderListOfMaintenanceView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListOfMaintenancePresenter extends BaseActivityPresenter<IOrderListOfMaintenanceView> implements IOrderListOfMaintenancePresenter {

    //订单列表
    private GetOrderListUseCase mGetOrderListUseCase;
    // 当前页数
    private int mCurrentPage = 1;
    // 总页数
    private int mTotalPage;
    // 订单列表
    private ArrayList<OrderInfo> mOrderInfoList;
    // 是否显示没有更多数据了
    private boolean isShowNoMoreTips = true;
    // 支付参数
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    /**
     * The view is stored by the base class and is called from every network callback below.
     */
    public OrderListOfMaintenancePresenter(Context context, IOrderListOfMaintenanceView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        // Initial capacity 10; the list must exist before any response, since both callbacks read
        // or change it.
        mCurrentPage = 1;
        mOrderInfoList = new ArrayList<>(10);
    }

    @Override
    public void onCreate(Bundle savdInstanceState) {
        super.onCreate(savdInstanceState);
        executMaintenanceOrder(mCurrentPage);
    }

    /**
     * 请求保养订单
     */
    private void executMaintenanceOrder(int page){
        // Unlike a final page argument, this failure path does not know which page it asked for;
        // it uses only mCurrentPage.
        GetOrderListParams orderListParams = new GetOrderListParams("/o/order/lists");
        orderListParams.setPage(page);
        // 保养类型
        orderListParams.setType(1);
        // Overwrites the field each time, so onDestroy can stop only the latest list request.
        mGetOrderListUseCase  = new GetOrderListUseCase(orderListParams);
        mGetOrderListUseCase.execute(new NetRequestCallback<ObjEntity<OrderListResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Clearing both indicators first stops either spinner staying on after the
                // response.
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                // With no rows yet, the error view replaces the list. In every other case
                // mCurrentPage steps back if above 1, e.g. a failed page 3 leaves 2 so loadMore
                // retries 3. A failed refresh with rows kept stays on page 1 and only a tip
                // appears: type 1 for a 404 code, 2 otherwise.
                if(mCurrentPage == 1&&mOrderInfoList.isEmpty()){
                    mView.showErrView();
                }else {
                    if(mCurrentPage > 1){
                        mCurrentPage--;
                    }
                    int toastType = 2;
                    if(errBundle.getRecode() == 404){
                        toastType = 1;
                    }
                    mView.showTips(errBundle.getMsg(),toastType);
                }
            }

            @Override
            public void onSuccess(ObjEntity<OrderListResult> orderListResultObjEntity) {
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                OrderListResult orderListResult = orderListResultObjEntity.getData();
                if(orderListResult != null){
                    List<OrderInfo> orderInfo = orderListResult.getList();
                    // An empty or null page 1 shows the empty view and returns without clearing
                    // old rows or updating mTotalPage; a non-empty page 1 clears before adding.
                    if(mCurrentPage == 1){
                        if(orderInfo == null || orderInfo.isEmpty()){
                            mView.showEmptyView("找不到相关列表");
                            return;
                        }
                        mOrderInfoList.clear();
                    }
                    // Later pages with a null list are ignored; otherwise rows are appended and
                    // the accumulated list is passed to the view.
                    if(orderInfo != null){
                        mView.showContentView();
                        mOrderInfoList.addAll(orderInfo);
                        mView.setOrderList(mOrderInfoList);
                        mTotalPage = orderListResult.getPages();
                        // A count of 0 or less becomes 1, so loadMore after page 1 finds nothing
                        // further.
                        mTotalPage = (mTotalPage <= 0?1:mTotalPage);
                    }
                }else {
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override
    public void clickSeek() {

    }

    @Override
    public void onRetryClickListener() {
        // Skipped while a load-more is running so the page counter is not reset mid-append;
        // re-arms the one-time no-more tip.
        if(!mView.isLoadingMore()){
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executMaintenanceOrder(mCurrentPage);
        }
    }

    @Override
    public void refresh() {
        if(!mView.isLoadingMore()){
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executMaintenanceOrder(mCurrentPage);
        }
    }

    @Override
    public void loadMore() {
        // Until a non-empty page sets mTotalPage, it stays 0 and this goes to the else branch.
        // When pages remain, it advances only if no pull refresh is running. At the end the tip
        // appears once per reset, e.g. pages=2 and mCurrentPage=2 stops loading and tips once.
        if(mTotalPage > mCurrentPage){
            if(!mView.isRefresh()){
                mCurrentPage++;
                mView.setLoadingMore(true);
                executMaintenanceOrder(mCurrentPage);
            }
        }else {
            mView.setLoadingMore(false);
            if(isShowNoMoreTips) {
                isShowNoMoreTips = false;
                mView.showTips("没有更多数据了", 1);
            }
        }
    }

    @Override
    public void clickOrderItem(String orderId) {
        OrderOfMaintenanceDetailsActivityData orderOfMaintenanceDetailsActivityData = new OrderOfMaintenanceDetailsActivityData();
        orderOfMaintenanceDetailsActivityData.setOrderId(orderId);
        ActivitySkipHelper.toOrderOfMaintenanceDetailsActivity(mContext,orderOfMaintenanceDetailsActivityData);
    }

    @Override
    public void clickItmediatePayment(String orderId, String money) {
        // Passes id and amount to the view; no request is sent until a payment method is chosen.
        mView.setPayment(orderId,money);
    }

    @Override
    public void clickWeChatPay(String orderId, String money) {
        // Sends nothing for a null or empty order id; money is not used.
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(1,orderId);
        }
    }

    @Override
    public void clickAlipayPay(String orderId, String money) {
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(2,orderId);
        }
    }

    /***
     * 获取支付参数
     */
    private void executeGetWeChatSignInfo(final int payType,String orderId){
        // Both callbacks dismiss the dialog. payType 1 sends the sign info to sendWxPay, and any
        // other value (2 here from clickAlipayPay) sends its order string to aliPay.
        mView.showProgressDialog();
        GetPaySignInfoParams orderPayParams = new GetPaySignInfoParams(
                "/o/Pay/orderPay");
        orderPayParams.setPayType(payType);
        orderPayParams.setOrder_id(orderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(orderPayParams);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                mView.showTips("支付失败", 2);
            }

            @Override
            public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();
                PaySignInfo paySignInfo = weChatPayInfoObjEntity.getData();
                // Absent sign data is treated as a failed payment, with the same tip as a request
                // error.
                if (paySignInfo == null) {
                    mView.showTips("支付失败", 2);
                    return;
                }
                if (payType == 1) {
                    // 微信支付
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    // 支付宝
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    @Override
    public void receiveEvent(Object event) {
        // Base handling runs first; a refresh event reloads page 1 only when no load-more is
        // running, and a payment result reloads only on success.
        super.receiveEvent(event);
        if (event instanceof ERefreshOrderListActivityData) {
            if (!mView.isLoadingMore()) {
                mCurrentPage = 1;
                isShowNoMoreTips = true;
                executMaintenanceOrder(mCurrentPage);
            }
        }else if(event instanceof EPayOrderResult){
            EPayOrderResult payOrderResult = (EPayOrderResult)event;
            // After a successful payment the list reloads from page 1 (page 1 replaces the rows).
            if(payOrderResult.isPaySuccess()){
                // This path shows the loading view and, unlike the refresh event, reloads even
                // during a load-more.
                mView.showLoadingView();
                mCurrentPage = 1;
                isShowNoMoreTips = true;
                executMaintenanceOrder(mCurrentPage);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover teardown before any request; only the latest request of each kind
        // is stopped before base cleanup.
        if(mGetOrderListUseCase != null){
            mGetOrderListUseCase.unSubscriber();
        }
        if(mGetPaySignInfoUseCase != null){
            mGetPaySignInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
