/*
 * Shows the details of one order by requesting /o/order/read with type "5", taking the order id
 * from the screen's extra data, and lets the user cancel the order, pay for it or call a service
 * number. The id read in loadData is kept in a field and reused by retry and by the reload after a
 * successful payment event. Cancelling calls /o/order/cancel, posts ERefreshOrderListActivityData
 * and finishes the screen. Paying fetches sign info from /o/Pay/orderPay and passes it to
 * PaymentHelper. onDestroy unsubscribes whichever of the three use cases were created.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.config.AppConstant;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetOrderOfMaintenanceDetailsUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.order.PutCancellationOfOrderUseCase;
import com.norvinix.carmaster.model.api.params.GetOrderDetailParams;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.api.params.PutCancellationOfOrderParams;
import com.norvinix.carmaster.model.component.OrderOfMaintenanceDetailsActivityData;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.rxbus.event.ERefreshOrderListActivityData;
import com.norvinix.carmaster.ui.view.order.IOrderOfCosmeticDetailsView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;

public class OrderOfCosmeticDetailsPresenter extends BaseActivityPresenter<IOrderOfCosmeticDetailsView> implements IOrderOfCosmeticDetailsPresenter {

    /**
     * 请求订单详情数据UseCase
     */
    private GetOrderOfMaintenanceDetailsUseCase mGetOrderOfMaintenanceDetailsUseCase;

    /**
     * 用于取消订单的UseCase
     */
    private PutCancellationOfOrderUseCase mPutCancellationOfOrderUseCase;

    /**
     * 请求支付信息的UseCase
     */
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    /**
     * 订单的id
     */
    private String id;


    public OrderOfCosmeticDetailsPresenter(Context context, IOrderOfCosmeticDetailsView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        Serializable serializable = getExtraData();
        // With no extra data nothing is requested and id stays null. Otherwise the extra must be
        // an OrderOfMaintenanceDetailsActivityData, or the cast throws ClassCastException.
        if (serializable != null) {
            OrderOfMaintenanceDetailsActivityData orderOfMaintenanceDetailsActivityData = (OrderOfMaintenanceDetailsActivityData) serializable;
            // The id is stored so that onRetryClickListener and the payment reload can repeat the
            // same request.
            id = orderOfMaintenanceDetailsActivityData.getOrderId();
            executeOrderOfCosmeticDetailsRequest(id);
        }
    }

    /**
     * 请求美容订单详情
     */
    public void executeOrderOfCosmeticDetailsRequest(String id) {
        GetOrderDetailParams params = new GetOrderDetailParams("/o/order/read");
        params.setOrder_id(id);
        params.setType("5");
        // Each call replaces the stored use case, so onDestroy unsubscribes only the latest
        // details request.
        mGetOrderOfMaintenanceDetailsUseCase = new GetOrderOfMaintenanceDetailsUseCase(params);
        mGetOrderOfMaintenanceDetailsUseCase.execute(new NetRequestCallback<ObjEntity<OrderOfMaintenanceDetailsResult>>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Any failure replaces the whole screen with the error view. From there,
                // onRetryClickListener repeats the request with the stored id.
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<OrderOfMaintenanceDetailsResult> orderOfMaintenanceDetailsResultObjEntity) {
                OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult = orderOfMaintenanceDetailsResultObjEntity.getData();
                if (orderOfMaintenanceDetailsResult != null) {
                    // The details count as empty when the payload is null or its items list is
                    // null or empty. Only a non-empty items list shows content.
                    if (orderOfMaintenanceDetailsResult.getItems() == null || orderOfMaintenanceDetailsResult.getItems().isEmpty()) {
                        mView.showEmptyView();
                    } else {
                        mView.showContentView();
                        mView.setView(orderOfMaintenanceDetailsResult);
                    }
                } else {
                    mView.showEmptyView();
                }
            }
        });
    }

    /**
     * 请求取消订单
     *
     * @param orderId
     */
    public void executeCancellationOfOrder(String orderId) {
        // The dialog is dismissed in both callbacks below.
        mView.showProgressDialog();
        PutCancellationOfOrderParams putCancellationOfOrderParams = new PutCancellationOfOrderParams("/o/order/cancel");
        putCancellationOfOrderParams.setOrder_id(orderId);
        mPutCancellationOfOrderUseCase = new PutCancellationOfOrderUseCase(putCancellationOfOrderParams);
        mPutCancellationOfOrderUseCase.execute(new NetRequestCallback<ObjEntity>() {

            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // Tip type 1 is used for a 404 code and 2 for any other code, and the screen stays
                // open.
                mView.showTips(errBundle.getMsg(), errBundle.getRecode() == 404 ? 1 : 2);
            }

            @Override
            public void onSuccess(ObjEntity objEntity) {
                mView.dismissProgressDialog();
                // Success shows a tip of type 3. ERefreshOrderListActivityData is then posted
                // through sendNormalEvent, and only after that is the screen finished.
                mView.showTips("\u53d6\u6d88\u8ba2\u5355\u6210\u529f", 3);
                ERefreshOrderListActivityData eRefreshOrderListActivityData = new ERefreshOrderListActivityData();
                sendNormalEvent(eRefreshOrderListActivityData);
                mView.finish();
            }
        });
    }

    /**
     * 重新加载
     */
    @Override
    public void onRetryClickListener() {
        // Uses the id saved by loadData, which is null if the screen had no extra data.
        executeOrderOfCosmeticDetailsRequest(id);
    }

    /**
     * 点击取消订单
     *
     * @param orderId
     */
    @Override
    public void clickCancellationOfOrder(String orderId) {
        executeCancellationOfOrder(orderId);
    }

    /**
     * 点击再次购买
     *
     * @param orderOfMaintenanceDetailsResult
     */
    @Override
    public void clickAgainPurchase(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult) {

    }

    /**
     * 点击联系
     */
    @Override
    public void clickRelation() {
        // The number comes from AppConstant and is passed as a tel: URI to
        // ActivitySkipHelper.toBrowser. An empty constant makes the click do nothing.
        String phoneNumber = AppConstant.SERVICE_NUMBER;
        if (!TextUtils.isEmpty(phoneNumber)) {
            ActivitySkipHelper.toBrowser(mContext, "tel:" + phoneNumber);
        }
    }

    @Override
    public void clickImmediatePayment(String orderId, String money) {
        // The amount is forwarded to the view along with the order id.
        mView.setPayment(orderId, money);
    }

    @Override
    public void clickWeChatPay(String orderId, String money) {
        if (!TextUtils.isEmpty(orderId)) {
            // Pay type 1 is used here and 2 in clickAlipayPay. The amount is not part of the
            // request.
            executeGetWeChatSignInfo(1, orderId);
        }
    }

    @Override
    public void clickAlipayPay(String orderId, String money) {
        executeGetWeChatSignInfo(2, orderId);
    }

    /**
     * 请求订单信息签名
     *
     * @param orderId
     */
    private void executeGetWeChatSignInfo(final int payType, final String orderId) {
        mView.showProgressDialog();
        GetPaySignInfoParams params = new GetPaySignInfoParams("/o/Pay/orderPay");
        params.setPayType(payType);
        params.setOrder_id(orderId);
        // Each call replaces mGetPaySignInfoUseCase, so onDestroy unsubscribes only the latest
        // payment request.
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
                // A response without sign info is handled like a failed request and shows the same
                // tip.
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
    public void onDestroy() {
        // Each use case is null until its first request, so only those that ran are unsubscribed,
        // and only the latest instance of each.
        if (mGetOrderOfMaintenanceDetailsUseCase != null) {
            mGetOrderOfMaintenanceDetailsUseCase.unSubscriber();
        }
        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
        if (mPutCancellationOfOrderUseCase != null) {
            mPutCancellationOfOrderUseCase.unSubscriber();
        }
        super.onDestroy();
    }

    /**
     * 接收到的事件
     *
     * @param event
     */
    @Override
    public void receiveEvent(Object event) {
        // In this method only a successful EPayOrderResult has an effect. It shows the loading
        // view and fetches the details again with the stored id.
        if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;
            if (ePayOrderResult.isPaySuccess()) {
                mView.showLoadingView();
                executeOrderOfCosmeticDetailsRequest(id);
            }
        }
    }
}
