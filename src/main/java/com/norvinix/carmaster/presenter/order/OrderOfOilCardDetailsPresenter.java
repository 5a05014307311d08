/*
 * Shows the details of one oil card order: it reads the order id, product name and consignee
 * address from the extra data, requests the details with type "2", and shows the result, empty or
 * error view. Payment goes through clickImmediatePayment, which only hands the id and amount to
 * the view, then clickWeChatPay or clickAlipayPay, which need both values to be non-empty before
 * they fetch signing data and pass it to PaymentHelper. A successful pay-result event reloads the
 * details using the stored id, and onDestroy unsubscribes both use cases.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.order.GetOrderOfOilCardDetailsUseCase;
import com.norvinix.carmaster.model.api.order.GetPaySignInfoUseCase;
import com.norvinix.carmaster.model.api.params.GetOrderDetailParams;
import com.norvinix.carmaster.model.api.params.GetPaySignInfoParams;
import com.norvinix.carmaster.model.component.OrderOfMaintenanceDetailsActivityData;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.OrderOfOilCardDetailsResult;
import com.norvinix.carmaster.model.entity.PaySignInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.EPayOrderResult;
import com.norvinix.carmaster.ui.view.order.IOrderOfOilCardDetailsView;
import com.norvinix.carmaster.utils.PaymentHelper;

import java.io.Serializable;

/**
 * 订单详情界面代理类
 */

public class OrderOfOilCardDetailsPresenter extends BaseActivityPresenter<IOrderOfOilCardDetailsView> implements IOrderOfOilCardDetailsPresenter {

    /**
     * Each request overwrites its field, so onDestroy unsubscribes only the latest detail request
     * and the latest sign request.
     */
    private GetOrderOfOilCardDetailsUseCase mGetOrderOfOilCardDetailsUseCase;
    private GetPaySignInfoUseCase mGetPaySignInfoUseCase;
    /**
     * Set only in loadData; retry and the pay-success refresh reuse it, and it stays null when no
     * extra data was passed.
     */
    private String id;

    public OrderOfOilCardDetailsPresenter(Context mContext, IOrderOfOilCardDetailsView mView) {
        super(mContext, mView);
    }

    /**
     * The extra data is cast to OrderOfMaintenanceDetailsActivityData, the same type the
     * maintenance screen reads, so any other type throws ClassCastException.
     */
    @Override protected void loadData() {
        //获取传递的参数数据
        Serializable extraData = getExtraData();
        if (extraData != null) {
            OrderOfMaintenanceDetailsActivityData mOrderOfMaintenanceDetailsActivityData = (OrderOfMaintenanceDetailsActivityData) extraData;
            id = mOrderOfMaintenanceDetailsActivityData.getOrderId();
            //执行获取数据逻辑
            executeOrderOfOilCardDetailsRequest(id);
            //初始化充值帐号及地址
            String account = mOrderOfMaintenanceDetailsActivityData.getProduct_name();
            String address = mOrderOfMaintenanceDetailsActivityData.getCnee_address();
            mView.setNameAndAddress(account, address);
        }
    }

    /**
     * 执行获取油卡详情具体数据请求
     */
    public void executeOrderOfOilCardDetailsRequest(String id) {
        GetOrderDetailParams getOrderDetailParams = new GetOrderDetailParams("/o/order/read");
        getOrderDetailParams.setOrder_id(id);
        // Type "2" on the shared read path marks this as the oil card request, whereas the
        // maintenance presenter sends "1".
        getOrderDetailParams.setType("2");
        mGetOrderOfOilCardDetailsUseCase = new GetOrderOfOilCardDetailsUseCase(getOrderDetailParams);
        mGetOrderOfOilCardDetailsUseCase.execute(new NetRequestCallback<ObjEntity<OrderOfOilCardDetailsResult>>() {
            @Override public void onGetDataFail(ErrBundle errBundle) {
                mView.showErrView();
            }

            @Override public void onSuccess(ObjEntity<OrderOfOilCardDetailsResult> orderOfMaintenanceDetailsResultObjEntity) {
                OrderOfOilCardDetailsResult orderOfOilCardDetailsResult = orderOfMaintenanceDetailsResultObjEntity.getData();
                // Unlike the maintenance screen there is no item-list check: any non-null data is
                // shown, and setView runs before showContentView.
                if (orderOfOilCardDetailsResult != null) {
                    mView.setView(orderOfOilCardDetailsResult);
                    mView.showContentView();
                } else {
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override public void onRetryClickListener() {
        executeOrderOfOilCardDetailsRequest(id);
    }

    @Override public void clickAgainPurchase(OrderOfMaintenanceDetailsResult mOrderOfMaintenanceDetailsResult) {

    }

    @Override public void clickRelation() {

    }

    /**
     * No request is made here; the id and amount are only handed to the view.
     */
    @Override public void clickImmediatePayment(String orderId, String rechargeAmount) {
        mView.setPayment(orderId, rechargeAmount);
    }

    @Override public void clickWeChatPay(String orderId, String rechargeAmount) {
        // Both the order id and the amount must be non-empty, but only the id and the pay type are
        // sent, so the amount serves only as this guard.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(rechargeAmount)) {
            executeGetWeChatSignInfo(1, orderId);
        }
    }

    @Override public void clickAlipayPay(String orderId, String rechargeAmount) {
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(rechargeAmount)) {
            executeGetWeChatSignInfo(2, orderId);
        }
    }

    /**
     * 获取签名信息
     * @param payType 支付类型
     */
    private void executeGetWeChatSignInfo(int payType, String orderId) {
        //显示进度弹窗
        mView.showProgressDialog();
        // Same flow as the maintenance presenter: failure or null data shows the type-2 tip, and
        // otherwise payType 1 goes to WeChat and any other value goes to Alipay with the order
        // string.
        GetPaySignInfoParams getPaySignInfoParams = new GetPaySignInfoParams("/o/Pay/orderPay");
        getPaySignInfoParams.setPayType(payType);
        getPaySignInfoParams.setOrder_id(orderId);
        mGetPaySignInfoUseCase = new GetPaySignInfoUseCase(getPaySignInfoParams);
        mGetPaySignInfoUseCase.execute(new NetRequestCallback<ObjEntity<PaySignInfo>>() {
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
                if (payType == 1) {
                    PaymentHelper.sendWxPay(mContext, paySignInfo);
                } else {
                    PaymentHelper.aliPay(mContext, paySignInfo.getOrderString());
                }
            }
        });
    }

    @Override public void receiveEvent(Object event) {
        super.receiveEvent(event);
        // Only a successful EPayOrderResult reloads the screen, after the base class has seen the
        // event, and it reuses the id from loadData.
        if (event instanceof EPayOrderResult) {
            EPayOrderResult ePayOrderResult = (EPayOrderResult) event;
            //如果支付成功，则刷新界面
            if (ePayOrderResult.isPaySuccess()) {
                mView.showLoadingView();
                executeOrderOfOilCardDetailsRequest(id);
            }
        }
    }

    /**
     * Unsubscribes whichever use cases exist before the base class's teardown.
     */
    @Override public void onDestroy() {
        if (mGetOrderOfOilCardDetailsUseCase != null) {
            mGetOrderOfOilCardDetailsUseCase.unSubscriber();
        }

        if (mGetPaySignInfoUseCase != null) {
            mGetPaySignInfoUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}
