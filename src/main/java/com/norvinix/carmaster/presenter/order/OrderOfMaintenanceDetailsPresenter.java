/*
 * Loads one maintenance order's details when the screen starts, using the order id passed in the
 * screen's extra data, and maps the reply to the content, empty or error view. It also cancels the
 * order, fetches payment signing data for WeChat (type 1) or Alipay (type 2) and hands it to
 * PaymentHelper, and reloads the details when a successful pay-result event arrives. The id field
 * is set only in loadData and is reused by retry and by the pay-success refresh. Each request
 * stores its use case in a field so that onDestroy can unsubscribe it.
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
import com.norvinix.carmaster.ui.view.order.IOrderOfMaintenanceDetailsView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;

/**
 * 订单管理详情中的 保养 订单详情界面代理类
 */

public class OrderOfMaintenanceDetailsPresenter extends BaseActivityPresenter<IOrderOfMaintenanceDetailsView> implements IOrderOfMaintenanceDetailsPresenter {

    /**
     * Each request method builds a new use case and overwrites its field, so onDestroy
     * unsubscribes only the one stored last for each kind.
     */
    private GetOrderOfMaintenanceDetailsUseCase mGetOrderOfMaintenanceDetailsUseCase;
    private PutCancellationOfOrderUseCase mPutCancellationOfOrderUseCase;
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;

    /**
     * Set from the extra data in loadData; if no extra data arrived it stays null, and retry and
     * the pay-success refresh then pass null as the order id.
     */
    private String id;

    public OrderOfMaintenanceDetailsPresenter(Context mContext, IOrderOfMaintenanceDetailsView mView) {
        super(mContext, mView);
    }

    /**
     * The extra data is cast to OrderOfMaintenanceDetailsActivityData, so any other Serializable
     * type throws ClassCastException; with no extra data, no request is made at all.
     */
    @Override protected void loadData() {
        //读取界面传过来的数据
        Serializable extraData = getExtraData();
        if (extraData != null) {
            OrderOfMaintenanceDetailsActivityData activityData = (OrderOfMaintenanceDetailsActivityData) extraData;
            id = activityData.getOrderId();
            //执行获取数据逻辑
            executeOrderOfMaintenanceDetailsRequest(id);
        }
    }

    /**
     * 执行获取详情数据请求
     * @param id 订单id
     */
    public void executeOrderOfMaintenanceDetailsRequest(String id) {
        // The same read path is used by the oil card presenter with type "2", so this type value
        // is what separates the two detail requests.
        GetOrderDetailParams getOrderDetailParams = new GetOrderDetailParams("/o/order/read");
        getOrderDetailParams.setOrder_id(id);
        getOrderDetailParams.setType("1");
        mGetOrderOfMaintenanceDetailsUseCase = new GetOrderOfMaintenanceDetailsUseCase(getOrderDetailParams);
        mGetOrderOfMaintenanceDetailsUseCase.execute(new NetRequestCallback<ObjEntity<OrderOfMaintenanceDetailsResult>>() {
            // Any failure shows the error view; onRetryClickListener later re-sends this request
            // with the stored id.
            @Override public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override public void onSuccess(ObjEntity<OrderOfMaintenanceDetailsResult> orderOfMaintenanceDetailsResultObjEntity) {
                OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult = orderOfMaintenanceDetailsResultObjEntity.getData();
                if (orderOfMaintenanceDetailsResult != null) {
                    // Content is shown only when data exists and its item list is non-empty; null
                    // data, a null list or a list of zero items all end in the empty view.
                    if (orderOfMaintenanceDetailsResult.getItems() != null && !orderOfMaintenanceDetailsResult.getItems().isEmpty()) {
                        mView.showContentView();
                        mView.setView(orderOfMaintenanceDetailsResult);
                    } else {
                        mView.showEmptyView();
                    }
                } else {
                    mView.showEmptyView();
                }
            }
        });
    }

    /**
     * 执行取消订单逻辑
     * @param id 订单id
     */
    public void executeCancellationOfOrder(String id) {
        //显示进度弹窗
        mView.showProgressDialog();
        PutCancellationOfOrderParams putCancellationOfOrderParams = new PutCancellationOfOrderParams("/o/order/cancel");
        putCancellationOfOrderParams.setOrder_id(id);
        mPutCancellationOfOrderUseCase = new PutCancellationOfOrderUseCase(putCancellationOfOrderParams);
        mPutCancellationOfOrderUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                // The tip type defaults to 2, and a result code of 404 switches it to 1; the
                // success path uses 3, and the view decides how each type is displayed.
                int type = 2;
                if (errBundle.getRecode() == 404) {
                    type = 1;
                }
                mView.showTips(errBundle.getMsg(), type);
            }

            @Override public void onSuccess(ObjEntity objEntity) {
                // The dialog is dismissed in both branches before anything else, so it does not
                // remain on screen after finish.
                mView.dismissProgressDialog();
                mView.showTips("取消订单成功", 3);
                // A refresh event for the order list is sent before this screen closes.
                sendNormalEvent(new ERefreshOrderListActivityData());
                mView.finish();
            }
        });
    }


    /**
     * Reuses the id stored by loadData rather than taking one from the view.
     */
    @Override public void onRetryClickListener() {
        executeOrderOfMaintenanceDetailsRequest(id);
    }

    @Override public void clickCancellationOfOrder(String id) {
        executeCancellationOfOrder(id);
    }

    @Override public void clickAgainPurchase(OrderOfMaintenanceDetailsResult mOrderOfMaintenanceDetailsResult) {

    }

    /**
     * Opens a "tel:" URI through ActivitySkipHelper.toBrowser; nothing happens when
     * AppConstant.SERVICE_NUMBER is null or empty.
     */
    @Override public void clickRelation() {
        String serviceNumber = AppConstant.SERVICE_NUMBER;
        if (!TextUtils.isEmpty(serviceNumber)) {
            ActivitySkipHelper.toBrowser(mContext, "tel:" + serviceNumber);
        }
    }

    /**
     * An empty or null order id makes no request; otherwise type 1 is sent for WeChat.
     */
    @Override public void clickWeChatPay(String orderId, String pay) {
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(1, orderId);
        }
    }

    /**
     * Same guard as the WeChat path, but sends type 2.
     */
    @Override public void clickAlipayPay(String orderId, String pay) {
        if (!TextUtils.isEmpty(orderId)) {
            executeGetWeChatSignInfo(2, orderId);
        }
    }

    /**
     * 获取签名信息
     * @param payType 支付类型
     * @param orderId 订单id
     */
    private void executeGetWeChatSignInfo(int payType, String orderId) {
        //显示进度弹窗
        mView.showProgressDialog();
        // Sends the pay type and order id to the pay endpoint, and the reply's PaySignInfo decides
        // the next step below.
        GetPaySignInfoParams getPaySignInfoParams = new GetPaySignInfoParams("/o/Pay/orderPay");
        getPaySignInfoParams.setPayType(payType);
        getPaySignInfoParams.setOrder_id(orderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(getPaySignInfoParams);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
            // A request failure and a reply with null data show the same tip with type 2, each
            // after the dialog has been dismissed.
            @Override public void onGetDataFail(ErrBundle errBundle) {
                mView.dismissProgressDialog();
                mView.showTips("支付失败", 2);
            }

            @Override public void onSuccess(ObjEntity<PaySignInfo> weChatPayInfoObjEntity) {
                mView.dismissProgressDialog();
                PaySignInfo paySignInfo = weChatPayInfoObjEntity.getData();
                if (paySignInfo == null) {
                    mView.showTips("支付失败", 2);
                    return;
                }
                // Only 1 goes to the WeChat helper with the whole PaySignInfo; any other value
                // goes to Alipay with just its order string.
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    /**
     * Unsubscribes each use case that was ever created, before the base class's own teardown.
     */
    @Override public void onDestroy() {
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
     * The base class handles the event first; here only a successful EPayOrderResult matters,
     * showing the loading view and reloading with the stored id, while failed results change
     * nothing.
     */
    @Override public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;
            //如果支付成功，则刷新界面
            if (ePayOrderResult.isPaySuccess()) {
                mView.showLoadingView();
                executeOrderOfMaintenanceDetailsRequest(id);
            }
        }
    }
}
